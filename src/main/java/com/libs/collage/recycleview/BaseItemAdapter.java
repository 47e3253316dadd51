/*
 * Base RecyclerView adapter whose defaults create no holders, bind nothing, report zero items and
 * offer an empty clearSelection hook for subclasses.
 */
package com.libs.collage.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BaseItemAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void clearSelection() {

    }
}
