/*
 * Raises a touched sticker above its siblings; before KitKat it also asks the container for a new
 * layout.
 */
package com.libs.collage.pip;

import android.os.Build;

import com.libs.sticker.StickerActionListener;
import com.libs.sticker.StickerData;
import com.libs.sticker.StickerView;

class StickerEventListener implements StickerActionListener {
    final PipActivity activity;

    StickerEventListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onStickerDataChanged(StickerData data) {
    }

    @Override
    public void onStickerTouched(StickerView sticker) {
        sticker.bringToFront();
        sticker.bringToFront();

        // Before KitKat, a changed child order takes effect only after a layout pass, hence the
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.stickerContainer.requestLayout();
        }
    }
}
