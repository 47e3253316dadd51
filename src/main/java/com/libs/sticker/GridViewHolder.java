/*
 * Holds one grid cell's sticker image and selection badge; it is stored as the cell's tag so a
 * recycled cell skips findViewById.
 */
package com.libs.sticker;

import android.widget.ImageView;

class GridViewHolder
{
  ImageView image;
  ImageView selectedBadge;
}
