/*
 * Shows the activity's previewImageView while a touch is held on this view, and hides it again
 * when the touch ends or is cancelled.
 */
package com.libs.collage.filter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BeforeAfterTouchListener implements View.OnTouchListener {

    final EffectsActivity activity;

    BeforeAfterTouchListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(final View v, final MotionEvent event) {
        // Show the preview image only while the view is pressed
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.previewImageView.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.previewImageView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Returning true consumes the whole gesture, so the later ACTION_UP or ACTION_CANCEL still
        // reaches this listener and the preview is hidden again.
        return true;
    }
}
