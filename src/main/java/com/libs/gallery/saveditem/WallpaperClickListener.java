/*
 * Confirms before setting the viewer's image as wallpaper. A click opens an alert dialog whose
 * "yes" runs SetWallpaperClickListener and whose "no" runs CancelClickListener. Both are given
 * this listener so they can reach the activity.
 */
package com.libs.gallery.saveditem;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final LargeImageActivity activity;

    WallpaperClickListener(LargeImageActivity largeImageActivity) {
        this.activity = largeImageActivity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View view) {
        new AlertDialog.Builder(this.activity).setTitle("Confirmation Message..").setMessage("Want to Set As Wallpaper?").setPositiveButton(android.R.string.yes, new SetWallpaperClickListener(this)).setNegativeButton(android.R.string.no, new CancelClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
