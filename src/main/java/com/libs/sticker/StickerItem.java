/*
 * A grid sticker: its drawable resource id and a selected flag, which is 0 when the sticker is not
 * picked and 1 when it is picked.
 */
package com.libs.sticker;

public class StickerItem
{
  int selected = 0;
  int resId;
  
  public StickerItem(int resId)
  {
    this.resId = resId;
    this.selected = 0;
  }
}
