/*
 * Scales the selected collage piece during a pinch. Each scale step takes the detector's factor
 * and clamps it. It then looks up the piece on the current page at the selected index and scales
 * it, either plainly or around the centre of its bounds, and redraws.
 */
package com.libs.collage.recycleview;

import android.view.ScaleGestureDetector;

class CollageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CollageActivity activity;
    final CollageView collage;

    CollageScaleListener(CollageActivity activity, CollageView collageView) {
        this.activity = activity;
        this.collage = collageView;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        // A negative index means no piece is selected, so the pinch is consumed without effect.
        if (collage.selectedIndex >= 0) {
            collage.currentScale = detector.getScaleFactor();
            detector.isInProgress();
            // Keeps the factor within 0.1 to 5: a reported 7.2 becomes 5 and 0.05 becomes 0.1.
            collage.currentScale = Math.max(0.1F, Math.min(collage.currentScale, 5.0F));
            collage.focusPiece = ((CollageLayer) collage.pages.get(collage.currentPage)).pieces[collage.selectedIndex];
            // This activity flag chooses scaling without a pivot over scaling about the piece's
            // centre.
            if (activity.scaleWithoutPivot) {
                collage.focusPiece.scale(collage.currentScale, collage.currentScale);
            } else {
                collage.focusPiece.scaleAround(collage.currentScale, collage.currentScale, collage.focusPiece.bounds.centerX(), collage.focusPiece.bounds.centerY());
            }

            collage.invalidate();
            collage.requestLayout();
        }
        return true;
    }
}
