/*
 * Fills the sticker grid from the current category's StickerItem array. setItems only swaps the
 * array, so callers call notifyDataSetChanged afterwards. Each bind loads the sticker with Glide
 * from its resource id and shows the badge only when selected is above 0. Cells are recycled
 * through GridViewHolder tags.
 */
package com.libs.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class StickerGridAdapter
  extends BaseAdapter
{
  BitmapFactory.Options decodeOptions;
  LayoutInflater inflater;
  Bitmap loadingBitmap;
  Context context;
  GridView gridView;
  StickerItem[] items;
  
  public StickerGridAdapter(Context context, StickerItem[] items, GridView gridView)
  {
    this.decodeOptions = new BitmapFactory.Options();
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    this.gridView = gridView;
    this.loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_image);
    this.context = context;
    // An inSampleSize of 2 makes a decode with these options return one pixel for each 2x2 block,
    // halving the width and height.
    this.decodeOptions.inSampleSize = 2;
    this.items = items;
  }
  
  public StickerItem getStickerAt(int position)
  {
    // Has no bounds check, so position must be below items.length.
    return this.items[position];
  }
  
  public void setItems(StickerItem[] items)
  {
    this.items = items;
  }
  
  @Override
  public int getCount()
  {
    // items must be non-null; the grid reads this count before it binds any cell.
    return this.items.length;
  }
  
  @Override
  public Object getItem(int position)
  {
    return getStickerAt(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // The id is just the position, so ids repeat across categories after setItems.
    return position;
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public View getView(int position, View convertView, ViewGroup parent)
  {
    GridViewHolder holder;
    if (convertView == null)
    {
      // Inflated with a null parent, so the item root's layout_ attributes are not applied.
      convertView = this.inflater.inflate(R.layout.sticker_grid_item, null);
      holder = new GridViewHolder();
      holder.image = ((ImageView)convertView.findViewById(R.id.itemImgView2));
      holder.selectedBadge = ((ImageView)convertView.findViewById(R.id.itemImgSelected));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GridViewHolder)convertView.getTag();
    }
    // Glide clears an earlier request on the same recycled ImageView before this load starts, so a
    // reused cell does not end up showing the previous sticker.
    Glide.with(this.context).load(Integer.valueOf(this.items[position].resId)).into(holder.image);
    // The badge is also reset on every bind. INVISIBLE hides it while keeping the cell size.
    if (this.items[position].selected > 0)
    {
      if (holder.selectedBadge.getVisibility() == View.INVISIBLE) {
        holder.selectedBadge.setVisibility(View.VISIBLE);
      }
    }
    else if (holder.selectedBadge.getVisibility() == View.VISIBLE) {
      holder.selectedBadge.setVisibility(View.INVISIBLE);
    }
    return convertView;
  }
}
