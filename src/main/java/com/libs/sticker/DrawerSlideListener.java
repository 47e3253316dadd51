/*
 * Watches the drawer and moves the toggle button while the drawer slides. The toggle's x is the
 * slide fraction times the toggle's measured right edge, negated, so the toggle moves left as the
 * drawer opens. If the edge has not been measured yet, it is measured during the first slide.
 */
package com.libs.sticker;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class DrawerSlideListener
  extends android.support.v4.widget.DrawerLayout.SimpleDrawerListener
{
  final StickerGalleryFragment fragment;
  
  DrawerSlideListener(StickerGalleryFragment fragment)
  {
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void onDrawerStateChanged(int state)
  {
    if (state == DrawerLayout.STATE_SETTLING) {
      this.fragment.drawerLayout.isDrawerOpen(Gravity.LEFT);
    }
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void onDrawerOpened(View drawerView) {}
  
  @Override
  @SuppressLint({"NewApi"})
  public void onDrawerSlide(View drawerView, float slideOffset)
  {
    // toggleRightEdge is 0 until measured; measuring here means the first slide frame does not
    // compute a translation of 0.
    if (this.fragment.toggleRightEdge <= 0) {
      this.fragment.measureToggleEdge();
    }
    // moves the toggle button along with the sliding drawer
    this.fragment.slideTranslation = (-slideOffset * this.fragment.toggleRightEdge);
    // setX needs API 11 (Honeycomb), so on older versions the toggle stays where it is. Example:
    // slideOffset 0.5 with edge 120 gives x = -60, and fully open (1.0) gives -120.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      this.fragment.toggleButton.setX(this.fragment.slideTranslation);
    }
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void onDrawerClosed(View drawerView)
  {
    super.onDrawerClosed(drawerView);
  }
}
