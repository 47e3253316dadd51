/*
 * Shows a centered long toast that combines the error_msg string with the given path and a final
 * period. It is posted to the UI thread when the custom save directory cannot be written.
 * savedPath holds the default directory that is used instead.
 */
package com.libs.gallery.saveditem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class SaveErrorToast implements Runnable {
    final Context context;
    final String savedPath;

    SaveErrorToast(Context context, String savedPath) {
        this.context = context;
        this.savedPath = savedPath;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void run() {
        Toast makeText = Toast.makeText(this.context, new StringBuilder(String.valueOf(this.context.getString(R.string.error_msg))).append(this.savedPath).append(".").toString(), Toast.LENGTH_LONG);
        // Halving the current offsets keeps the toast near the exact center of the screen.
        makeText.setGravity(Gravity.CENTER, makeText.getXOffset() / 2, makeText.getYOffset() / 2);
        makeText.show();
    }
}
