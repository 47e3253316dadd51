/*
 * Supplies the drawer's category rows, pairing each icon in iconIds with the label at the same
 * index. The row position is the category index that CategoryClickListener uses in the fragment's
 * stickers, so both arrays must keep the same order as those categories. getItem and getItemId
 * return placeholders, so callers rely on the position alone.
 */
package com.libs.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class StickerNavAdapter
  extends BaseAdapter
{
  Context context;
  /**
   * Fifteen icons; getCount uses this length, so labels needs at least as many entries.
   */
  int[] iconIds = { R.drawable.stick_emoji_1, R.drawable.sticki_nap_29, R.drawable.stick_ear_36, R.drawable.stick_love_3, R.drawable.stick_loveb_2, R.drawable.stick_flower_4, R.drawable.stick_glass_22, R.drawable.stick_mask_11, R.drawable.stick_turben_26, R.drawable.stick_beard_9, R.drawable.stick_hair_7, R.drawable.stick_comic_9, R.drawable.stick_monster_12, R.drawable.stick_hat_4, R.drawable.stick_tatto_35 };
  String[] labels = { "Emoji", "Lion", "Cat", "Love", "Love Birds", "Flower queen", "Goggles", "Mask", "Tarban", "Beard", "Wig", "Comic", "Monsters", "Hat", "Tattoo" };
  
  public StickerNavAdapter(Context context)
  {
    this.context = context;
  }
  
  @Override
  public int getCount()
  {
    return this.iconIds.length;
  }
  
  @Override
  public Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    NavViewHolder holder;
    if (convertView == null)
    {
      // The context is cast to Activity to get its inflater, so this adapter must be built with an
      // Activity. Passing parent with false applies the row's layout params without attaching the
      // row.
      convertView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.sticker_nav_list_item, parent, false);
      holder = new NavViewHolder();
      holder.label = ((TextView)convertView.findViewById(R.id.txtNav1));
      holder.icon = ((ImageView)convertView.findViewById(R.id.imgNav1));
      convertView.setTag(holder);
    }
    else
    {
      holder = (NavViewHolder)convertView.getTag();
    }
    // Both views are set on every bind, because a recycled row still holds the previous row's text
    // and icon.
    holder.label.setText(this.labels[position]);
    holder.icon.setImageDrawable(this.context.getResources().getDrawable(this.iconIds[position]));
    return convertView;
  }
}
