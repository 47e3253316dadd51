/*
 * Draws the picture-in-picture composition from bitmaps and matrices owned by PipActivity: a
 * background image, a source photo clipped to a mask shape, a frame on top, and confirmed text.
 * initMatrices sizes every layer to the canvas width and places the mask at the current item's
 * offset. Touch drags and the scale listener then edit activity.sourceMatrix, and clampTranslation
 * pulls it back so the photo keeps covering the mask. saveImage repeats the drawing into a larger
 * off-screen bitmap, adds text and stickers, and writes a JPEG. The constructor calls
 * initMatrices, so all four layer bitmaps must already be loaded.
 */
package com.libs.collage.pip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.libs.collage.recycleview.ImageUtils;
import com.libs.sticker.StickerData;
import com.libs.sticker.StickerView;
import com.libs.collage.text.TextData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.AppInitializer;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

@SuppressLint("ClickableViewAccessibility")
class PipCanvasView extends View {
    final PipActivity activity;

    /**
     * Upper bound handed to ImageUtils.computeMaxSize when the saved image size is chosen.
     */
    int maxSize;
    Paint bitmapPaint;
    /**
     * SRC_IN keeps only the pixels of what it draws that fall where the layer already holds mask
     * alpha.
     */
    Paint maskPaint;
    RectF clipRect;
    /**
     * Scratch rect holding the source bitmap mapped through sourceMatrix, reused on every clamp.
     */
    RectF imageBounds;
    /**
     * The mask's area in canvas pixels, set at the end of initMatrices; touches that start outside
     * it are ignored, and the photo is clamped to cover it.
     */
    RectF viewBounds;
    Matrix drawMatrix;
    /**
     * Buffer returned by mapCenter; each call overwrites it, so callers must read it before the
     * next call.
     */
    float[] centerPoints;
    float[] matrixValues;
    /**
     * Side of the square canvas in pixels, taken from activity.screenWidth.
     */
    float canvasSize;
    float lastX;
    float lastY;
    /**
     * Smallest x scale PipScaleListener lets sourceMatrix reach; initMatrices sets it to the cover
     * scale times frameScale.
     */
    float minScale;
    /**
     * True when the current gesture began outside viewBounds, which makes ACTION_MOVE return false
     * without moving the photo.
     */
    boolean ignoreTouch;
    private int activePointerId;
    private ScaleGestureDetector scaleDetector;

    public PipCanvasView(PipActivity pipActivity, Context context) {
        super(context);
        maxSize = 2048;
        imageBounds = new RectF();
        activePointerId = 1;
        viewBounds = new RectF();
        minScale = 1.0F;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        centerPoints = new float[2];
        clipRect = new RectF();
        drawMatrix = new Matrix();
        ignoreTouch = true;
        matrixValues = new float[9];
        activity = pipActivity;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasSize = pipActivity.screenWidth;
        initMatrices();
        // The scale listener works through this view's activity, mapCenter, minScale and
        // clampTranslation.
        scaleDetector = new ScaleGestureDetector(context, new PipScaleListener(this));
    }

    /**
     * Paints background, masked photo, then frame, bottom to top. A null or recycled bitmap is
     * skipped, leaving the layers below it visible.
     */
    private void drawLayers(Canvas canvas) {
        if (activity.mainBitmap != null && !activity.mainBitmap.isRecycled()) {
            // backgroundMode 1 or 2 picks the replaced background when it exists; otherwise the
            // original mainBitmap is drawn.
            if (activity.replacedBitmap != null && !activity.replacedBitmap.isRecycled() && (activity.backgroundMode == 1 || activity.backgroundMode == 2)) {
                canvas.drawBitmap(activity.replacedBitmap, activity.mainMatrix, bitmapPaint);
            } else {
                canvas.drawBitmap(activity.mainBitmap, activity.mainMatrix, bitmapPaint);
            }
        }

        // The layer bounds are the canvasSize square in local coordinates, so under saveImage's
        // scale matrix they grow with the output.
        clipRect.set(0.0F, 0.0F, 0.0F + canvasSize, 0.0F + canvasSize);

        if (activity.maskBitmap != null && !activity.maskBitmap.isRecycled()) {
            // the source image is drawn only where the mask is opaque
            int saveCount = canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(activity.maskBitmap, activity.maskMatrix, bitmapPaint);

            if (activity.sourceBitmap != null && !activity.sourceBitmap.isRecycled()) {
                // backgroundMode 0 or 2 picks the adjusted photo; mode 2 therefore uses both the
                // replaced background and the adjusted photo.
                if (activity.adjustedBitmap != null && !activity.adjustedBitmap.isRecycled() && (activity.backgroundMode == 0 || activity.backgroundMode == 2)) {
                    canvas.drawBitmap(activity.adjustedBitmap, activity.sourceMatrix, maskPaint);
                } else {
                    canvas.drawBitmap(activity.sourceBitmap, activity.sourceMatrix, maskPaint);
                }
            }
            // Restoring composites the masked photo onto the background; when the mask is missing,
            // the photo is not drawn at all.
            canvas.restoreToCount(saveCount);
        }

        // The frame is drawn last, on top of both other layers.
        if (activity.frameBitmap != null && !activity.frameBitmap.isRecycled()) {
            canvas.drawBitmap(activity.frameBitmap, activity.frameMatrix, bitmapPaint);
        }
    }

    // keeps the source image covering the mask area
    final void clampTranslation() {
        float deltaX = 0.0F, deltaY = 0.0F;
        // The source bitmap's full rect is mapped through sourceMatrix to get its current bounds
        // in canvas pixels.
        imageBounds.set(0.0F, 0.0F, activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
        activity.sourceMatrix.mapRect(imageBounds);

        // Right and bottom are tested after left and top, so when both edges of an axis leave
        // gaps, the later shift wins. Example: mask 100..400 and photo 150..380 give deltaX -50
        // from the left test, then 20 from the right test, and 20 is applied.
        if (imageBounds.left > viewBounds.left) {
            deltaX = viewBounds.left - imageBounds.left;
        }
        if (imageBounds.top > viewBounds.top) {
            deltaY = viewBounds.top - imageBounds.top;
        }
        if (imageBounds.right < viewBounds.right) {
            deltaX = viewBounds.right - imageBounds.right;
        }
        if (imageBounds.bottom < viewBounds.bottom) {
            deltaY = viewBounds.bottom - imageBounds.bottom;
        }

        activity.sourceMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Renders layers, text and stickers off screen and writes a JPEG at quality 90. Errors are
     * printed and return null in place of the path.
     */
    final String saveImage() {
        int maxDimension = ImageUtils.computeMaxSize(activity.context, maxSize);
        int width = (int) canvasSize;
        int height = (int) canvasSize;

        // Scale from the on-screen square to the output. Example: canvasSize 1080 and maxDimension
        // 2048 give a scale of about 1.896 and a bitmap of about 2048 pixels a side.
        float scale = (float) maxDimension / Math.max(width, height);
        int scaledWidth = (int) (height * scale);
        int scaledHeight = (int) (width * scale);

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A non-positive scaled side falls back to the unscaled canvas side. The bitmap is held in
        // the static AppInitializer.cachedBitmap.
        AppInitializer.cachedBitmap = Bitmap.createBitmap(
                scaledWidth > 0 ? scaledWidth : height,
                scaledHeight > 0 ? scaledHeight : width,
                config
        );
        Canvas canvas = new Canvas(AppInitializer.cachedBitmap);

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.reset();
        scaleMatrix.postTranslate(-0.0F, -0.0F);
        // Only a scale is applied, so drawLayers renders the same composition as onDraw, enlarged
        // by scale.
        scaleMatrix.postScale(scale, scale);
        canvas.setMatrix(scaleMatrix);

        int[] location = new int[2];
        // The view's screen position is subtracted from each text and sticker matrix before
        // scaling, shifting them by the amount the view is offset on screen.
        getLocationOnScreen(location);

        drawLayers(canvas);

        float offsetX = location[0];
        float offsetY = location[1];

        // Unlike onDraw, text is drawn whenever textData exists, whatever showText says.
        if (activity.textData != null) {
            for (int i = 0; i < activity.textData.size(); i++) {
                Matrix textMatrix = new Matrix();
                textMatrix.set(((TextData) activity.textData.get(i)).matrix);
                textMatrix.postTranslate(-offsetX, -offsetY);
                textMatrix.postScale(scale, scale);
                // setMatrix replaces the whole canvas matrix, so each item's own matrix must
                // already include the output scale.
                canvas.setMatrix(textMatrix);
                canvas.drawText(
                        ((TextData) activity.textData.get(i)).text,
                        ((TextData) activity.textData.get(i)).x,
                        ((TextData) activity.textData.get(i)).y,
                        ((TextData) activity.textData.get(i)).paint
                );
            }
        }

        // Each child is cast to StickerView, so stickerContainer must hold only stickers; a
        // sticker with a null or recycled bitmap is skipped.
        for (int i = 0; i < activity.stickerContainer.getChildCount(); i++) {
            Matrix stickerMatrix = new Matrix();
            StickerView stickerView = (StickerView) activity.stickerContainer.getChildAt(i);
            StickerData stickerData = stickerView.getStickerData();
            stickerMatrix.set(stickerData.getMatrix());
            stickerMatrix.postTranslate(-offsetX, -offsetY);
            stickerMatrix.postScale(scale, scale);
            canvas.setMatrix(stickerMatrix);

            if (stickerView.bitmap != null && !stickerView.bitmap.isRecycled()) {
                canvas.drawBitmap(stickerView.bitmap, stickerData.offsetX, stickerData.offsetY, stickerView.paint);
            }
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        // The path is the external storage root, then the saved_name string, then the current time
        // in milliseconds, so saves made in different milliseconds get distinct names.
        String outputPath = Environment.getExternalStorageDirectory().toString()
                + activity.getString(R.string.saved_name) + timestamp + ".jpg";

        File outputFile = new File(outputPath);
        // Creates any folders in the path that do not exist yet.
        outputFile.getParentFile().mkdirs();

        try {
            // An immutable copy is kept in AppInitializer.cachedPreview; as a separate bitmap, it
            // stays usable after cachedBitmap is recycled below.
            AppInitializer.cachedPreview = AppInitializer.cachedBitmap.copy(Bitmap.Config.ARGB_8888, false);
            FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
            // If compress returns false, the path becomes null, and the stream is still flushed
            // and closed.
            if (!AppInitializer.cachedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    90,
                    fileOutputStream
            )) {
                outputPath = null;
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            outputPath = null;
        } catch (IOException e) {
            e.printStackTrace();
            outputPath = null;
        }
        // cachedBitmap is recycled whether or not the write succeeded.
        AppInitializer.cachedBitmap.recycle();

        return outputPath;
    }

    /**
     * Rebuilds all four layer matrices on the activity from the current bitmaps and
     * pipItems[currentIndex], then recomputes viewBounds. A new sourceMatrix replaces the old one,
     * so any drag or zoom is lost.
     */
    public void initMatrices() {
        canvasSize = activity.screenWidth;

        float maskWidth = activity.maskBitmap.getWidth();
        float maskHeight = activity.maskBitmap.getHeight();
        float srcWidth = activity.sourceBitmap.getWidth();
        float srcHeight = activity.sourceBitmap.getHeight();

        // Cover scale: the larger of the two ratios makes the photo fill the mask on both axes.
        // Example: mask 400x300 and photo 800x800 give max(0.5, 0.375) = 0.5, a 400x400 image.
        float initialScale = Math.max(maskWidth / srcWidth, maskHeight / srcHeight);
        minScale = initialScale;

        activity.sourceMatrix = new Matrix();
        activity.sourceMatrix.reset();
        activity.sourceMatrix.postScale(initialScale, initialScale);

        // Minus half the overflow centres the scaled photo on the mask; in the example, offsetX is
        // 0 and offsetY is -(400-300)/2 = -50.
        float offsetX = -((initialScale * srcWidth - maskWidth) / 2.0F);
        float offsetY = -((initialScale * srcHeight - maskHeight) / 2.0F);

        // The frame's width is mapped to the canvas width, and the same factor scales the mask and
        // the photo, so mask sizes and offsets are in frame pixels. Example: a frame 1080 wide on
        // a 720 canvas gives about 0.667.
        float frameScale = canvasSize / activity.frameBitmap.getWidth();

        activity.frameMatrix = new Matrix();
        activity.frameMatrix.reset();
        activity.frameMatrix.postScale(frameScale, frameScale);

        // The background is scaled from its width alone, so its aspect ratio is kept.
        float mainScale = canvasSize / activity.mainBitmap.getWidth();

        activity.mainMatrix = new Matrix();
        activity.mainMatrix.reset();
        activity.mainMatrix.postScale(mainScale, mainScale);

        activity.maskMatrix = new Matrix();
        activity.maskMatrix.reset();

        // This matches the combined x scale sourceMatrix ends up with, so the starting zoom is
        // exactly the minimum.
        minScale = initialScale * frameScale;

        activity.maskMatrix.postScale(frameScale, frameScale);
        activity.sourceMatrix.postScale(frameScale, frameScale);

        float finalScale = canvasSize / activity.frameBitmap.getWidth();
        // maskX and maskY place the mask within the frame in frame pixels; they are scaled here
        // to canvas pixels.
        float maskX = activity.pipItems[activity.currentIndex].maskX * finalScale;
        float maskY = activity.pipItems[activity.currentIndex].maskY * finalScale;

        activity.maskMatrix.postTranslate(maskX, maskY);
        // The centring offset is in mask pixels, so it is scaled by frameScale before the mask
        // position is added, which keeps the photo centred on the placed mask.
        activity.sourceMatrix.postTranslate(offsetX * frameScale + maskX, offsetY * frameScale + maskY);

        // viewBounds becomes the mask rect in canvas pixels, used for hit testing and clamping.
        viewBounds.set(0.0F, 0.0F, activity.maskBitmap.getWidth(), activity.maskBitmap.getHeight());
        activity.maskMatrix.mapRect(viewBounds);
    }

    /**
     * Maps the mask's centre into canvas pixels, the pivot for pinch zoom, and writes it into
     * centerPoints.
     */
    float[] mapCenter() {
        centerPoints[0] = activity.maskBitmap.getWidth() / 2.0F;
        centerPoints[1] = activity.maskBitmap.getHeight() / 2.0F;
        activity.maskMatrix.mapPoints(centerPoints);
        return centerPoints;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawLayers(canvas);

        if (activity.showText) {
            // When showText is true, textData must be non-null, since size() is called on it
            // unchecked; after each item the canvas matrix is set back to
            // activity.transformMatrix.
            for (int i = 0; i < activity.textData.size(); i++) {
                drawMatrix.set(((TextData) activity.textData.get(i)).matrix);
                canvas.setMatrix(drawMatrix);
                canvas.drawText(
                        ((TextData) activity.textData.get(i)).text,
                        ((TextData) activity.textData.get(i)).x,
                        ((TextData) activity.textData.get(i)).y,
                        ((TextData) activity.textData.get(i)).paint
                );
                canvas.setMatrix(activity.transformMatrix);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides take the smaller measured size, so the view is always square.
        if (width > height) {
            width = height;
        } else {
            height = width;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Every event reaches the scale detector first, so a pinch and a drag can both change
        // sourceMatrix within one gesture.
        scaleDetector.onTouchEvent(event);

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                lastX = touchX;
                lastY = touchY;
                activePointerId = event.getPointerId(0);

                // A touch starting inside the mask bounds begins a drag; one starting outside sets
                // ignoreTouch so later moves are refused.
                if (touchX >= viewBounds.left && touchX <= viewBounds.right && touchY >= viewBounds.top && touchY <= viewBounds.bottom) {
                    handled = false;
                } else {
                    handled = true;
                }
                ignoreTouch = handled;
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!ignoreTouch) {
                    // Moves are applied as deltas from the active pointer's last position, then
                    // clamped so the photo still covers the mask.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    float currentX = event.getX(pointerIndex);
                    float currentY = event.getY(pointerIndex);

                    activity.sourceMatrix.postTranslate(currentX - lastX, currentY - lastY);
                    clampTranslation();

                    lastX = currentX;
                    lastY = currentY;
                    invalidate();
                } else {
                    // Only ignored moves return false; every other event returns true, including
                    // an ACTION_DOWN outside the mask.
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = 1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // a pointer went up: continue with the other one if it was the active pointer
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    // With two pointers the remaining one has the other index; resetting lastX and
                    // lastY to it keeps the drag from jumping.
                    int newIndex = (pointerIndex == 0) ? 1 : 0;
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                break;
        }

        return true;
    }
}
