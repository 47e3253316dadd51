/*
 * Dialog button handler that does nothing, so the dialog simply closes.
 */
package com.libs.collage.recycleview;

import android.content.DialogInterface;

class NoOpDialogClick implements DialogInterface.OnClickListener {
    final CollageActivity activity;

    NoOpDialogClick(CollageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
