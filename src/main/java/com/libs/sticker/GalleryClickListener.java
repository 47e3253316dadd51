/*
 * Shared click handler for the gallery header and OK button. A header tap goes to clearSelection.
 * An OK tap clears every sticker's selected flag, copies the picked resource ids into an int array
 * in pick order, and empties the list. It then passes the array to the listener, and hides the
 * fragment itself only when no listener is set.
 */
package com.libs.sticker;

import android.view.View;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class GalleryClickListener
  implements View.OnClickListener
{
  final StickerGalleryFragment fragment;
  
  GalleryClickListener(StickerGalleryFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.txtGalleryHeader) {
      this.fragment.clearSelection();
    }
    if (id == R.id.ibGalleryOk)
    {
      // Flags are reset before the ids are delivered, so the next time the gallery opens no badge
      // is shown.
      for (StickerItem[] category : this.fragment.stickers) {
        for (StickerItem item : category) {
          item.selected = 0;
        }
      }
      int size = this.fragment.selectedIds.size();
      int[] ids = new int[size];
      for (int i = 0; i < size; i++) {
        ids[i] = ((Integer)this.fragment.selectedIds.get(i)).intValue();
      }
      this.fragment.selectedIds.clear();
      if (this.fragment.listener != null)
      {
        this.fragment.listener.onStickersSelected(ids);
        return;
      }
      this.fragment.getActivity().getSupportFragmentManager().beginTransaction().hide(this.fragment.self).commit();
    }
  }
}
