/*
 * Opens the category drawer; the fragment posts it with a 600 ms delay once the grid is set up.
 */
package com.libs.sticker;

class DelayedDrawerOpener
  implements Runnable
{
  final StickerGalleryFragment fragment;
  
  DelayedDrawerOpener(StickerGalleryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.drawerLayout.openDrawer(this.fragment.listView);
  }
}
