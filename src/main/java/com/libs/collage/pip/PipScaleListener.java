/*
 * Applies pinch zoom to the activity's source photo about the mask centre, keeps its scale at or
 * above the view's minScale, then re-clamps it to cover the mask.
 */
package com.libs.collage.pip;

import android.view.ScaleGestureDetector;

class PipScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PipCanvasView view;

    PipScaleListener(PipCanvasView pipView) {
        view = pipView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        detector.isInProgress();
        float[] centerPoint = view.mapCenter();
        // Each step's factor is limited to the range 0.1 to 5.
        scaleFactor = Math.max(0.1F, Math.min(scaleFactor, 5.0F));
        view.activity.sourceMatrix.postScale(scaleFactor, scaleFactor, centerPoint[0], centerPoint[1]);
        view.activity.sourceMatrix.getValues(view.matrixValues);

        float currentScale = view.matrixValues[0];
        // Below minScale, a second scale by minScale/current restores exactly minScale. Example:
        // minScale 0.5 and current 0.4 give an extra 1.25.
        if (currentScale < view.minScale) {
            float adjustment = view.minScale / currentScale;
            view.activity.sourceMatrix.postScale(adjustment, adjustment, centerPoint[0], centerPoint[1]);
        }

        view.clampTranslation();
        view.invalidate();
        return true;
    }
}
