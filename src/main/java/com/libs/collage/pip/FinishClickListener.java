/*
 * Dialog button handler that finishes the owning PipActivity, whichever button was pressed.
 */
package com.libs.collage.pip;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final PipActivity activity;

    FinishClickListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
