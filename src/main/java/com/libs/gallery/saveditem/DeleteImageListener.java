/*
 * Deletes the image shown by the large-image viewer when its view is clicked. It reports success
 * or failure with a short toast and closes the viewer only after a successful delete.
 */
package com.libs.gallery.saveditem;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteImageListener implements View.OnClickListener {
    /**
     * Provides both the file path, read at click time, and the Context used for the toasts.
     */
    final LargeImageActivity activity;

    DeleteImageListener(LargeImageActivity largeImageActivity) {
        this.activity = largeImageActivity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View view) {
        // When delete() fails, the viewer stays open and says so.
        if (!new File(this.activity.imagePath).delete()) {
            Toast.makeText(this.activity, "File could not be deleted", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.activity, "File deleted successfully", Toast.LENGTH_SHORT).show();
        // The viewer is closed only after the file is gone, so it never keeps showing a deleted
        // image.
        this.activity.finish();
    }
}
