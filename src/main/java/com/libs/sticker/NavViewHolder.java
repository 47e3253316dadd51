/*
 * Holds one drawer row's icon and label views; it is stored as the row's tag so a recycled row
 * skips findViewById.
 */
package com.libs.sticker;

import android.widget.ImageView;
import android.widget.TextView;

class NavViewHolder
{
  ImageView icon;
  TextView label;
}
