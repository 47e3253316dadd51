package com.libs.gallery.saveditem;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

/**
 * Shows a confirmation dialog. The positive button sets the wallpaper; the negative does nothing.
 */
class WallpaperClickListener implements View.OnClickListener {
    final LargeImageActivity activity;

    WallpaperClickListener(LargeImageActivity largeImageActivity) {
        this.activity = largeImageActivity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View view) {
        new AlertDialog.Builder(this.activity).setTitle("Confirmation Message..").setMessage("Want to Set As Wallpaper?").setPositiveButton(17039379, new SetWallpaperClickListener(this)).setNegativeButton(17039369, new CancelClickListener(this)).setIcon(17301543).show();
    }
}
