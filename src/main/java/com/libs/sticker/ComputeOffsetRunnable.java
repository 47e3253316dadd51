/*
 * Runs later on the toggle view's queue, so the toggle's right screen edge is measured after
 * layout has given it a position and width.
 */
package com.libs.sticker;

class ComputeOffsetRunnable
  implements Runnable
{
  final StickerGalleryFragment fragment;
  
  ComputeOffsetRunnable(StickerGalleryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.measureToggleEdge();
  }
}
