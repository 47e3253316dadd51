/*
 * Supplies a RecyclerView with one icon cell per PipItem and tracks which cell is selected. Each
 * holder created here wires its own click handling back to this adapter, which updates
 * selectedIndex and reports the new index through listener.
 */
package com.libs.collage.pip;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class PipAdapter extends RecyclerView.Adapter {
    PositionChangeCallback listener;
    int selectedIndex;
    private PipItem[] items;

    public PipAdapter(PipItem[] pipItems) {
        selectedIndex = 0;
        items = pipItems;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PipViewHolder) holder, position);
    }

    public void setListener(PositionChangeCallback callback) {
        listener = callback;
    }

    public void bindItem(PipViewHolder holder, int position) {
        // The click handler reads this position tag back to learn which cell was tapped, and
        // rebinding refreshes the tag when a holder is reused for another position.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.imageView.setTag(Integer.valueOf(position));
        holder.imageView.setImageResource(items[position].iconRes);
        // Only the cell at selectedIndex is marked selected; selectedIndex starts at 0, so the
        // first cell shows as selected before any tap.
        holder.itemView.setSelected(selectedIndex == position);
    }

    public PipViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_recycler_view_item, parent, false);
        return new PipViewHolder(this, itemView);
    }
}
