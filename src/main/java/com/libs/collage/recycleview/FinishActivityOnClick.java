/*
 * Dialog button handler that closes the collage activity whichever button is pressed.
 */
package com.libs.collage.recycleview;

import android.content.DialogInterface;

class FinishActivityOnClick implements DialogInterface.OnClickListener {
    final CollageActivity activity;

    FinishActivityOnClick(CollageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
