/*
 * Handles the "yes" button of the wallpaper confirmation dialog. It decodes the viewer's image at
 * a size based on the screen, then sets that image as the system wallpaper through
 * WallpaperManager. The outcome is reported with a toast. It reaches the viewer only through
 * owner.activity, so it works only with a WallpaperClickListener tied to a LargeImageActivity.
 */
package com.libs.gallery.saveditem;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;

class SetWallpaperClickListener implements android.content.DialogInterface.OnClickListener {
    final WallpaperClickListener owner;

    SetWallpaperClickListener(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(DialogInterface dialogInterface, int i) {
        WallpaperManager instance = WallpaperManager.getInstance(this.owner.activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int targetHeight = displayMetrics.heightPixels;
        // The target width is twice the screen width, while the target height is the screen
        // height. A 1080x1920 screen gives a target of 2160x1920.
        int targetWidth = displayMetrics.widthPixels << 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth and outHeight so that calculateInSampleSize can
        // choose a sample factor before any pixels are loaded.
        BitmapFactory.decodeFile(this.owner.activity.imagePath, options);
        options.inSampleSize = LargeImageActivity.calculateInSampleSize(options, targetWidth, targetHeight);
        // The same Options object is reused so the computed inSampleSize applies, and clearing the
        // flag makes this decode return pixels.
        options.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(this.owner.activity.imagePath, options);
        // A failed decode shows "No image was chosen."; an IOException from setBitmap is logged
        // and shown.
        if (decodeFile != null) {
            try {
                instance.setBitmap(decodeFile);
                Toast.makeText(this.owner.activity, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.owner.activity, "Wallpaper could not be set.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this.owner.activity, "No image was chosen.", Toast.LENGTH_LONG).show();
    }
}
