package com.libs.sticker;

/**
 * Told when a sticker's data changed and when a sticker is touched.
 */
public interface StickerActionListener {
  void onStickerDataChanged(StickerData stickerData);

  void onStickerTouched(StickerView stickerView);
}
