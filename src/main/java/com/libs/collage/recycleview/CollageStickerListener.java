/*
 * Reacts to sticker events by raising the touched sticker above its siblings. Data changes are
 * ignored.
 */
package com.libs.collage.recycleview;

import android.os.Build;

import com.libs.sticker.StickerActionListener;
import com.libs.sticker.StickerData;
import com.libs.sticker.StickerView;

class CollageStickerListener implements StickerActionListener {
    final CollageActivity activity;

    CollageStickerListener(CollageActivity activity) {
        this.activity = activity;
    }

    public void onStickerDataChanged(StickerData stickerData) {
    }

    public void onStickerTouched(StickerView stickerView) {
        // bringToFront reorders the sticker within its parent so it draws and takes touches on
        // top.
        stickerView.bringToFront();
        stickerView.bringToFront();
        // before KitKat the parent has to be laid out again after bringToFront
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.stickerContainer.requestLayout();
        }
    }
}
