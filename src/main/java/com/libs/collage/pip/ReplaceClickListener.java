package com.libs.collage.pip;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The replace dialog's choice: Foreground picks a new photo (request 443), Background a new
 * background (request 221), Cancel closes the dialog.
 */
class ReplaceClickListener implements DialogInterface.OnClickListener {
    final PipActivity activity;

    ReplaceClickListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0 || which == 1) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            activity.startActivityForResult(pick, which == 0 ? 443 : 221);
        } else {
            dialog.dismiss();
        }
    }
}
