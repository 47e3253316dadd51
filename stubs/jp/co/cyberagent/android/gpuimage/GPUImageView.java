// Stand-in for GPUImage's GPUImageView: renders no shader (Robolectric has no OpenGL ES), so it
// shows the image unshaded and capture() returns a copy of it.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter;
    private float ratio;

    public GPUImageView(final Context context) {
        super(context);
    }

    public GPUImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(final float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setImage(final Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        invalidate();
    }

    public Bitmap capture() throws InterruptedException {
        return image.copy(image.getConfig(), true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != 0.0f) {
            // Fits the largest box of the given width:height ratio into the measured size.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
