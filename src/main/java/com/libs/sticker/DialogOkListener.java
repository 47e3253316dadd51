/*
 * Listener for the OK button of the limit dialog; it does nothing, so pressing OK only dismisses
 * the dialog.
 */
package com.libs.sticker;

import android.content.DialogInterface;

class DialogOkListener
  implements DialogInterface.OnClickListener
{
  final StickerGalleryFragment fragment;
  
  DialogOkListener(StickerGalleryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
