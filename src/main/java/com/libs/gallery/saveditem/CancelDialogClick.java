/*
 * Dialog button handler that cancels the dialog it belongs to.
 */
package com.libs.gallery.saveditem;

import android.content.DialogInterface;

class CancelDialogClick implements DialogInterface.OnClickListener {
    final CollageSaveAction owner;

    CancelDialogClick(CollageSaveAction owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
