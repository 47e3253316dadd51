/*
 * Handles a tap on a drawer category row: it closes the drawer and, when the tapped row differs
 * from the shown category, loads that category's stickers into the grid and scrolls to its top.
 */
package com.libs.sticker;

import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener
  implements AdapterView.OnItemClickListener
{
  final StickerGalleryFragment fragment;
  
  CategoryClickListener(StickerGalleryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.fragment.drawerLayout.closeDrawer(this.fragment.listView);
    // Tapping the current category again skips the reload, so the grid keeps its scroll position.
    if (this.fragment.selectedCategory != position)
    {
      if (this.fragment.stickers == null) {
        this.fragment.initStickers();
      }
      this.fragment.gridAdapter.setItems(this.fragment.stickers[position]);
      this.fragment.gridView.smoothScrollToPosition(0);
      this.fragment.gridAdapter.notifyDataSetChanged();
    }
    this.fragment.selectedCategory = position;
  }
}
