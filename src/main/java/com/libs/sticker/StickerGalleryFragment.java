/*
 * Shows a grid of stickers with a slide-out drawer of categories and lets the user pick stickers
 * up to maxItems, counting baseCount stickers already placed. onCreateView wires the header, the
 * OK button, the toggle and the drawer. onActivityCreated builds the grid on category 0 and opens
 * the drawer after a delay. The helper listener classes read and write this fragment's package
 * fields directly, so stickers, selectedIds, selectedCategory and gridAdapter are shared state.
 * Each pick flips a StickerItem's selected flag and adds or removes its resource id in
 * selectedIds; the header shows the running total.
 */
package com.libs.sticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class StickerGalleryFragment
  extends Fragment
  implements AdapterView.OnItemClickListener
{
  Activity activity;
  /**
   * Stickers already placed before this gallery opened; it is added to selectedIds.size() both for
   * the header text and for the maxItems limit.
   */
  int baseCount = 0;
  View.OnClickListener clickListener = new GalleryClickListener(this);
  Context context;
  DrawerLayout drawerLayout;
  GridView gridView;
  StickerGridAdapter gridAdapter;
  TextView headerText;
  Animation hideAnim;
  /**
   * Receives the cleared event and the picked ids; when it is null, OK hides this fragment
   * instead.
   */
  StickerSelectionListener listener;
  final int maxItems = 12;
  StickerGalleryFragment self = this;
  /**
   * Picked resource ids as Integer objects, in pick order.
   */
  ArrayList selectedIds = new ArrayList<>();
  /**
   * Category shown in the grid; CategoryClickListener compares against it to skip reloading the
   * same category.
   */
  int selectedCategory = 0;
  Animation showAnim;
  float slideTranslation = 0.0F;
  /**
   * One array per category, mirroring StickerUtils.stickerDrawables; items keep their selected
   * flag while other categories are shown.
   */
  StickerItem[][] stickers;
  ImageView toggleButton;
  /**
   * Screen x of the toggle's right edge; 0 means it has not been measured yet.
   */
  int toggleRightEdge = 0;
  ListView listView;
  
  /**
   * Creates a new StickerItem for every drawable, each with selected 0. Callers run it only while
   * stickers is null, so existing flags are not replaced.
   */
  final void initStickers()
  {
    int length = StickerUtils.stickerDrawables.length;
    this.stickers = new StickerItem[length][];
    for (int i = 0; i < length; i++)
    {
      int count = StickerUtils.stickerDrawables[i].length;
      this.stickers[i] = new StickerItem[count];
      for (int k = 0; k < count; k++) {
        this.stickers[i][k] = new StickerItem(StickerUtils.stickerDrawables[i][k]);
      }
    }
  }
  
  private void setupGrid()
  {
    // Needs getView(), so it runs from onActivityCreated, after onCreateView.
    this.gridView = ((GridView)getView().findViewById(R.id.gvSavedImage));
    if (this.stickers == null) {
      initStickers();
    }
    // The grid starts on category 0, which matches the drawer row checked in onCreateView.
    this.gridAdapter = new StickerGridAdapter(this.context, this.stickers[0], this.gridView);
    this.gridView.setAdapter(this.gridAdapter);
    this.gridView.setOnItemClickListener(this);
  }
  
  /**
   * With the drawer open, this clears every selected flag and selectedIds and notifies the
   * listener; with the drawer closed, it only opens the drawer.
   */
  public void clearSelection()
  {
    if (this.drawerLayout.isDrawerOpen(Gravity.LEFT))
    {
      for (StickerItem[] category : this.stickers) {
        for (StickerItem item : category) {
          item.selected = 0;
        }
      }
      this.selectedIds.clear();
      this.listener.onSelectionCleared();
      return;
    }
    this.drawerLayout.openDrawer(this.listView);
  }
  
  /**
   * Example: count 3 with 2 picks sets the header to "5" followed by the max_item string.
   * headerText is null before onCreateView, so at that point only the field is stored.
   */
  public void setBaseCount(int count)
  {
    this.baseCount = count;
    if (this.headerText != null) {
      this.headerText.setText("" + (count + this.selectedIds.size()) + getString(R.string.max_item));
    }
  }
  
  public void setSelectionListener(StickerSelectionListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * getLocationOnScreen gives the left edge, and adding the width gives the right edge. Example:
   * left 10 and width 80 give 90.
   */
  void measureToggleEdge()
  {
    int[] location = new int[2];
    this.toggleButton.getLocationOnScreen(location);
    this.toggleRightEdge = (location[0] + this.toggleButton.getWidth());
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    setupGrid();
    if (this.drawerLayout != null) {
      // drawerLayout is set in onCreateView; the delayed post opens the drawer 600 ms later.
      this.drawerLayout.postDelayed(new DelayedDrawerOpener(this), 600L);
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Both fields hold the host activity, read through getActivity().
    this.context = getActivity();
    this.activity = getActivity();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.sticker_fragment_gallery, container, false);
    this.headerText = ((TextView)view.findViewById(R.id.txtGalleryHeader));
    this.headerText.setOnClickListener(this.clickListener);
    ((ImageButton)view.findViewById(R.id.ibGalleryOk)).setOnClickListener(this.clickListener);
    this.toggleButton = ((ImageView)view.findViewById(R.id.imgToggelBtn));
    this.showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_1);
    this.hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_4);
    // setFillAfter keeps the view in the animation's end state after the animation finishes.
    this.showAnim.setFillAfter(true);
    this.hideAnim.setFillAfter(true);
    this.toggleButton.setOnTouchListener(new ToggleTouchListener(this));
    // Posted so the measurement runs after layout; measuring now would read a width of 0.
    this.toggleButton.post(new ComputeOffsetRunnable(this));
    StickerNavAdapter navAdapter = new StickerNavAdapter(getActivity());
    this.drawerLayout = ((DrawerLayout)view.findViewById(R.id.drawerLayoutGallery));
    this.listView = ((ListView)view.findViewById(R.id.listViewGallery));
    this.listView.setAdapter(navAdapter);
    // Checks row 0 to match the grid's starting category.
    this.listView.setItemChecked(0, true);
    this.listView.setOnItemClickListener(new CategoryClickListener(this));
    // setDrawerListener replaces any earlier listener; DrawerSlideListener moves the toggle as the
    // drawer slides.
    this.drawerLayout.setDrawerListener(new DrawerSlideListener(this));
    return view;
  }
  
  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    // gridView stays null until onActivityCreated; when shown again, the grid is rebound so badges
    // follow the current selected flags.
    if ((this.gridView != null) && (!hidden))
    {
      this.gridAdapter.notifyDataSetChanged();
      this.gridView.invalidateViews();
    }
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The limit counts baseCount plus picks. At maxItems, a tap on a sticker not yet picked shows
    // the dialog; a tap on a picked one still unpicks it.
    if (this.baseCount + this.selectedIds.size() >= this.maxItems && this.gridAdapter.items[position].selected == 0)
    {
      // Example: baseCount 4 with 8 picks reaches 12, the limit, so tapping an unpicked sticker
      // only shows this dialog and nothing changes.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
      // The string resource is used as a format string and filled with maxItems.
      builder.setMessage(String.format(getString(R.string.stick_lib), Integer.valueOf(this.maxItems)));
      builder.setPositiveButton("OK", new DialogOkListener(this));
      builder.create().show();
    }
    else
    {
      // selected alternates between 0 and 1; the increment from 0 gives 1.
      if (this.gridAdapter.items[position].selected == 0) {
        this.gridAdapter.items[position].selected++;
      } else {
        this.gridAdapter.items[position].selected = 0;
      }
      ImageView badge = (ImageView)view.findViewById(R.id.itemImgSelected);
      // The tapped cell's badge is set here directly, without
      // rebinding the grid.
      if ((badge.getVisibility() == View.INVISIBLE) && (this.gridAdapter.items[position].selected == 1)) {
        badge.setVisibility(View.VISIBLE);
      }
      if ((badge.getVisibility() == View.VISIBLE) && (this.gridAdapter.items[position].selected == 0)) {
        badge.setVisibility(View.INVISIBLE);
      }
      // A flag of 1 means just picked, so the id is appended; otherwise the first entry equal to
      // resId is removed.
      int resId = this.gridAdapter.items[position].resId;
      if (this.gridAdapter.items[position].selected != 1)
      {
        for (int i = 0; i < this.selectedIds.size(); i++) {
          if (((Integer)this.selectedIds.get(i)).intValue() == resId)
          {
            // remove(int) removes by index here because i is an int; passing an Integer would
            // remove by value instead.
            this.selectedIds.remove(i);
            break;
          }
        }
      }
      else
      {
        this.selectedIds.add(Integer.valueOf(resId));
      }
      // Example: baseCount 2 with 3 picks sets the header to "5" followed by the max_item string.
      this.headerText.setText("" + (this.baseCount + this.selectedIds.size()) + getString(R.string.max_item));
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }
}
