/*
 * Draws the tilt-shift effect over a sharp image and turns touch gestures into moves of that
 * effect. The view draws the sharp bitmap. draw then puts the blurred bitmap, scaled up by
 * maxScale, into an offscreen layer and cuts it with the current context's gradient through a
 * DST_IN paint, so blur shows only where the gradient is opaque. One context is kept per mode, and
 * setMode swaps between them. onTouch edits the current context's matrix, which moves its shaders.
 * While a touch or the fade animation is in progress, a white overlay and the secondary mask are
 * drawn instead.
 */
package com.libs.cd.fishview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

public class TiltRenderer {

    TiltContext linearContext;
    TiltContext radialContext;
    TiltContext noneContext;
    TiltContext currentContext;
    Bitmap bitmap;
    View view;
    /**
     * Alpha held at the animation's peak. TiltAnimationTask also skips invalidating on frames
     * whose alpha equals it.
     */
    int maxAlpha = 230;
    boolean touching = false;
    boolean animating = false;
    static float maxScale = 2.5f; // scale applied to the drawn bitmap

    int width;
    int height;
    Matrix bitmapMatrix = new Matrix();
    Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint animPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //Animation
    int frameDelay = 12;
    int windowRadius = 8; // steps around the center that stay at maxAlpha
    int stepCount = 51;
    /**
     * With stepCount 51 this is 26.
     */
    int centerIndex = (stepCount / 2) + 1;
    int animationDuration = 1500;
    int frameInterval = 50; // milliseconds per animation step
    int animationStep = 0;
    /**
     * Set by startAnimation and used by alphaForStep for the ramp.
     */
    int stepSize;
    /**
     * TiltAnimationTask reads this to count how many steps have elapsed since the previous frame.
     */
    long lastFrameTime = System.nanoTime();
    private Runnable animator = new TiltAnimationTask(this);

    /**
     * A fresh context is built for each mode at the bitmap size. A LINEAR or RADIAL initial
     * context replaces that mode's slot, so switching away and back keeps its matrix. A NONE
     * initial context becomes current while noneContext stays the fresh one. Without an initial
     * context, LINEAR is current.
     */
    public TiltRenderer(View view, Bitmap blurredBitmap, TiltContext initialContext, int bitmapWidth, int bitmapHeight) {
        this.view = view;
        bitmap = blurredBitmap;
        width = bitmapWidth;
        height = bitmapHeight;

        // DST_IN keeps the layer's pixels scaled by the shader's alpha, which turns the gradient
        // into a mask over the blur.
        primaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        secondaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        bitmapPaint.setColor(Color.WHITE);
        touchPaint.setColor(0xDFffffff);
        animPaint.setColor(0xDFffffff);

        bitmapPaint.setFilterBitmap(true);
        linearContext = new TiltContext(TiltContext.TiltMode.LINEAR, bitmapWidth, bitmapHeight);
        radialContext = new TiltContext(TiltContext.TiltMode.RADIAL, bitmapWidth, bitmapHeight);
        noneContext = new TiltContext(TiltContext.TiltMode.NONE, bitmapWidth, bitmapHeight);
        if (initialContext != null) {
            currentContext = initialContext;
            if (initialContext.mode == TiltContext.TiltMode.LINEAR) {
                linearContext = initialContext;
            } else if (initialContext.mode == TiltContext.TiltMode.RADIAL) {
                radialContext = initialContext;
            }
        } else {
            currentContext = linearContext;
        }
        primaryPaint.setShader(currentContext.primaryShader);
        secondaryPaint.setShader(currentContext.secondaryShader);
        bitmapMatrix.reset();
        // Gestures never touch this matrix. They go into the context matrices, which move only the
        // masks.
        bitmapMatrix.postScale(maxScale, maxScale);
    }

    private void midpoint(PointF point, MotionEvent e) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        float x = e.getX(0) + e.getX(1);
        float y = e.getY(0) + e.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Degrees from atan2, between -180 and 180. onTouch uses the difference between two readings
     * as the twist.
     */
    private float angle(MotionEvent event) {
        float delta_x = (event.getX(0) - event.getX(1));
        float delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Trace with the defaults, where stepSize is 12: steps 1 to 16 ramp from 12 to 192, and steps
     * 17 to 34 give 230. Step 35 gives 192, falling to 12 at step 50 and 0 at step 51.
     */
    int alphaForStep(int step) {
        if (step == (centerIndex - windowRadius - 1)) {
            return maxAlpha;
        } else if (step < centerIndex - windowRadius) {
            return stepSize * step;
        } else if (step > centerIndex + windowRadius) {
            return stepSize * (stepCount - step);
        }
        return maxAlpha;
    }

    public void startAnimation() {
        animationStep = 0;
        // Example: 230 / (26 - 8) = 12 by integer division, so the ramp stays below maxAlpha.
        stepSize = maxAlpha / (centerIndex - windowRadius);
        animating = true;
        // Dropping any pending frame first means a restart never runs two animation loops at once.
        view.removeCallbacks(animator);
        view.post(animator);
    }

    // Draw the tilt bitmap onto the canvas
    public void draw(Canvas canvas, final Bitmap bitmap, int width, int height) {
        // NONE adds nothing, leaving only the sharp bitmap the view drew.
        if(currentContext.mode != TiltContext.TiltMode.NONE) {
            // The layer keeps the DST_IN step confined to what is drawn inside it, so the sharp
            // bitmap beneath is not cut. restoreToCount composites the result back.
            int layer = canvas.saveLayer(0, 0,
                    width, height, bitmapPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            // While touching, the blurred bitmap is skipped. The layer then holds only the white
            // overlay, masked to show where the blur applies.
            if (!touching)
                canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);

            if (touching) {
                canvas.drawRect(0, 0, width, height, touchPaint);
            } else if (animating) {
                canvas.drawRect(0, 0, width, height, animPaint);
            }
            if (touching || animating) {
                canvas.drawRect(0, 0, width, height, secondaryPaint);
            } else {
                canvas.drawRect(0, 0, width, height, primaryPaint);
            }
            canvas.restoreToCount(layer);
        }
    }

    /**
     * Only LINEAR and RADIAL restart the fade animation. The paints always take the new context's
     * shaders, and postInvalidate can be called from any thread.
     */
    public void setMode(TiltContext.TiltMode mode) {
        if (mode == TiltContext.TiltMode.LINEAR) {
            currentContext = linearContext;
            startAnimation();
        } else if (mode == TiltContext.TiltMode.RADIAL) {
            currentContext = radialContext;
            startAnimation();
        } else if ( mode == TiltContext.TiltMode.NONE) {
            currentContext = noneContext;
        }
        primaryPaint.setShader(currentContext.primaryShader);
        secondaryPaint.setShader(currentContext.secondaryShader);
        view.postInvalidate();
    }

    private int touchMode;

    public boolean onTouch(MotionEvent event) {

        // Returning false in NONE mode means the view does not take the gesture.
        if (currentContext.mode == TiltContext.TiltMode.NONE) {
            return false;
        }
        // ACTION_MASK strips the pointer index bits, so pointer-down and pointer-up events match
        // their base actions.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Every MOVE starts again from this snapshot, so each transform is measured from
                // the gesture's start rather than added up per event.
                savedMatrix.set(currentContext.matrix);
                startPoint.set(event.getX(), event.getY());
                // touchMode 1 is a one-finger drag, 2 is pinch and rotate, and 0 is neither.
                touchMode = 1;
                pointerAngles = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                // A pinch starts only when the fingers are more than 10 px apart. startDistance is
                // still stored regardless and later divides the new spacing.
                if (startDistance > 10f) {
                    savedMatrix.set(currentContext.matrix);
                    midpoint(midPoint, event);
                    touchMode = 2;
                }
                pointerAngles = new float[4];
                pointerAngles[0] = event.getX(0);
                pointerAngles[1] = event.getX(1);
                pointerAngles[2] = event.getY(0);
                pointerAngles[3] = event.getY(1);
                startAngle = angle(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode != 1) {
                    if (touchMode == 2 && event.getPointerCount() == 2) {
                        float newDist = spacing(event);
                        currentContext.matrix.set(savedMatrix);
                        // Example: fingers moving from 100 px to 150 px apart give scale 1.5
                        // around the midpoint taken at pointer-down.
                        float scale = (newDist / startDistance);
                        if (newDist > 10f) {
                            currentContext.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (pointerAngles != null) {
                            currentAngle = angle(event);
                            float angle = currentAngle - startAngle;
                            // Rotation pivots on the bitmap center, not on the fingers' midpoint.
                            currentContext.matrix.postRotate(angle, width / 2, height / 2);
                        } else {
                            currentContext.matrix.set(savedMatrix);
                            currentContext.matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        }
                    } else {
                        currentContext.matrix.set(savedMatrix);
                        currentContext.matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    }
                } else {
                    currentContext.matrix.set(savedMatrix);
                    currentContext.matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down drags on from the matrix as it now stands.
                savedMatrix.set(currentContext.matrix);
                // The finger that stays is whichever of pointers 0 and 1 did not lift.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                startPoint.set(event.getX(remaining), event.getY(remaining));
            // ACTION_POINTER_UP has no break and falls through here, so touchMode becomes 0. Later
            // MOVE events then take the drag branch, starting from the snapshot and point set
            // above.
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                touching = false;
                pointerAngles = null;
                break;
        }
        // This runs for every handled event, so the shaders always match the matrix and the redraw
        // uses the mask for the current touching state.
        currentContext.applyMatrix();
        primaryPaint.setShader(currentContext.primaryShader);
        secondaryPaint.setShader(currentContext.secondaryShader);
        view.postInvalidate();

        return true;
    }

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Starts at 1 so it is not zero, since MOVE divides the new finger spacing by it.
     */
    float startDistance = 1f;
    Matrix savedMatrix = new Matrix();
    /**
     * Holds the two pointers' positions at pointer-down. MOVE only checks whether it is null to
     * decide if rotation applies.
     */
    float[] pointerAngles = new float[4];
    float startAngle;
    float currentAngle;
}
