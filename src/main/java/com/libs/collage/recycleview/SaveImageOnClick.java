/*
 * Dialog button handler that starts saving the collage in the background.
 */
package com.libs.collage.recycleview;

import android.content.DialogInterface;

class SaveImageOnClick implements DialogInterface.OnClickListener {
    final CollageActivity activity;

    SaveImageOnClick(CollageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The single parameter 4 becomes the task's save mode.
        new SaveImageTask(activity).execute(new Object[]{Integer.valueOf(4)});
    }
}
