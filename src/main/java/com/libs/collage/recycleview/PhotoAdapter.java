/*
 * Shows an array of drawable resource ids as image rows and tracks one highlighted row.
 * createItemViewHolder inflates each row and sets this adapter as its click listener. bindItem
 * stores the position as the view tag and paints the background from selectedPosition. A click
 * reads that tag and notifies the listener. When selection is enabled, the click also moves the
 * highlight from selectedView to the clicked view.
 */
package com.libs.collage.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

@SuppressLint("InflateParams")
public class PhotoAdapter extends BaseItemAdapter implements
        View.OnClickListener {

    public int[] itemIds;
    /**
     * Static so that ItemViewHolder can load drawables; the adapter constructed last sets it for
     * all instances.
     */
    static Context context;
    OnItemClickListener listener;
    int itemColor;
    int selectedColor;
    /**
     * Starts at 0, so the first item is highlighted until clearSelection sets it to -1, which
     * matches no position.
     */
    int selectedPosition;
    View selectedView;
    boolean useCenterCrop = false;
    boolean selectable = true;

    public PhotoAdapter(Context context, int[] itemIds,
                        OnItemClickListener listener, int selectedColor, int itemColor, boolean useCenterCrop, boolean selectable) {
        PhotoAdapter.context = context;
        this.itemIds = itemIds;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.itemColor = itemColor;
        this.useCenterCrop = useCenterCrop;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return this.itemIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // The tag is how onClick recovers the position, since one click listener serves every row.
        holder.itemView.setTag(position);
        holder.setImageResource(this.itemIds[position]);
        if (PhotoAdapter.this.selectedPosition == position) {
            holder.itemView.setBackgroundColor(selectedColor);
            // Remembered so a later click can repaint this row in the normal color.
            selectedView = holder.itemView;
        } else {
            holder.itemView.setBackgroundColor(itemColor);
        }
    }

    /**
     * Replaces the array only; the caller must notify the adapter for the list to refresh.
     */
    public void setItemIds(int[] itemIds) {
        this.itemIds = itemIds;
    }

    public ItemViewHolder createItemViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView, useCenterCrop);
        itemView.setOnClickListener(PhotoAdapter.this);
        return viewHolder;
    }

    @Override
    public void clearSelection() {
        // Repaints no view; only later binds reflect the cleared state.
        this.selectedView = null;
        this.selectedPosition = -1;
    }

    @Override
    public void onClick(View v) {
        // This is the position from the last bind of this view.
        int position = (Integer) v.getTag();
        if (useCenterCrop) {
            listener.onItemClick(position);
        } else {
            listener.onItemClick(position);
        }
        // With selection off, clicks only notify the listener and the highlight stays unchanged.
        if(selectable) {
            if (selectedView != null) {
                selectedView.setBackgroundColor(itemColor);
            }
            this.selectedPosition = position;
            v.setBackgroundColor(selectedColor);
            selectedView = v;
        }
    }
}
