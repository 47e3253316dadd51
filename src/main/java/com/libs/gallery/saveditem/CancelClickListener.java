/*
 * Handles the "no" button of the set-wallpaper confirmation dialog by doing nothing, so choosing
 * it changes no state.
 */
package com.libs.gallery.saveditem;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final WallpaperClickListener owner;

    CancelClickListener(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
