package com.libs.collage.recycleview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CollageActivity activity;
    final CollageView collage;

    CollageGestureListener(CollageActivity activity, CollageView collageView) {
        this.activity = activity;
        this.collage = collageView;
    }

    /**
     * Confirmed single taps are consumed here with no action; taps are handled in onSingleTapUp.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    /**
     * A tap on the remove handle is left to its release. Any other tap goes to the collage as a
     * touch.
     */
    public boolean onSingleTapUp(MotionEvent event) {
        if (!this.collage.removeHandleTouched) {
            this.activity.collageView.dispatchTouch(event.getX(), event.getY(), true);
        }
        return true;
    }
}
