/*
 * Callbacks from the gallery: a clear event from the header, and the picked resource ids when OK
 * is pressed.
 */
package com.libs.sticker;

public abstract interface StickerSelectionListener
{
  public abstract void onSelectionCleared();
  
  public abstract void onStickersSelected(int[] stickerIds);
}
