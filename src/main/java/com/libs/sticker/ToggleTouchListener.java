package com.libs.sticker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch on the toggle opens the drawer and is consumed, so the toggle never reaches click
 * handling.
 */
class ToggleTouchListener
  implements View.OnTouchListener
{
  final StickerGalleryFragment fragment;
  
  ToggleTouchListener(StickerGalleryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouch(View view, MotionEvent event)
  {
    this.fragment.drawerLayout.openDrawer(this.fragment.listView);
    return true;
  }
}
