// Stand-in for GPUImage's GPUImage: renders no shader (Robolectric has no OpenGL ES), so the
// bitmap comes back unshaded, as a copy of the input.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(final Context context) {
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(final Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
