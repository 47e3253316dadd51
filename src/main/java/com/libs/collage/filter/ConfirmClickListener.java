/*
 * Captures the rendered GPUImageView frame into the static CollageActivity.editBitmap, then sets
 * RESULT_OK with an intent that has no extras and closes the activity.
 */
package com.libs.collage.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.libs.collage.recycleview.CollageActivity;

class ConfirmClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    ConfirmClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // If capture() throws InterruptedException, the stack trace is printed and neither
        // setResult nor finish runs.
        try {
            CollageActivity.editBitmap = activity.gpuImageView.capture();
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
