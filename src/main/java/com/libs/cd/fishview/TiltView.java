/*
 * Shows the sharp image fitted to the given size, lays the renderer's masked blur over it and
 * passes every touch to the renderer. The fit scale is the smaller of the width and height ratios,
 * and onMeasure forces the view to exactly the scaled bitmap size. Construction posts a
 * TiltStartTask so the fade animation plays when the view first runs.
 */
package com.libs.cd.fishview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class TiltView extends View {
    Bitmap bitmap;
    Bitmap blurredBitmap;
    float scale = 1.0f;
    float viewWidth;
    float viewHeight;
    int bitmapWidth;
    int bitmapHeight;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    TiltRenderer renderer;
    public TiltView(Context context, Bitmap image, Bitmap blurred, int width, int height, TiltContext tiltContext) {
        super(context);
        bitmap = image;
        blurredBitmap = blurred;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        renderer = new TiltRenderer(this, blurredBitmap,tiltContext, bitmapWidth, bitmapHeight);
        viewWidth = width;
        viewHeight = height;
        // Example: a 1000 x 600 image in a 1080 x 1920 area gives min(1.08, 3.2) = 1.08, so the
        // view is 1080 x 648.
        scale = Math.min(width/(float)bitmapWidth, height/(float)bitmapHeight);
        scaledWidth = (int) (scale*bitmapWidth);
        scaledHeight = (int) (scale*bitmapHeight);
        bitmapPaint.setFilterBitmap(true);
        post(new TiltStartTask(this));
    }

    int scaledWidth;
    int scaledHeight;

    public void onDraw(Canvas canvas) {
        // The canvas is scaled once, and the renderer then draws in bitmap coordinates, so its
        // masks and matrices work in bitmap pixels.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        renderer.draw(canvas, blurredBitmap, bitmapWidth, bitmapHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return renderer.onTouch(event);
    }

}
