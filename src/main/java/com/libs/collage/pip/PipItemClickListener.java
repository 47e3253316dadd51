package com.libs.collage.pip;

import android.view.View;

class PipItemClickListener implements View.OnClickListener {
    final PipViewHolder holder;
    final PipAdapter adapter;

    PipItemClickListener(PipViewHolder holder, PipAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The old selectedIndex is redrawn, then the new one. listener must be set before any
        // click, or this throws.
        holder.adapter.notifyItemChanged(holder.adapter.selectedIndex);
        int position = ((Integer) v.getTag()).intValue();
        holder.adapter.selectedIndex = position;
        holder.adapter.notifyItemChanged(holder.adapter.selectedIndex);
        holder.adapter.listener.onPositionSelected(holder.adapter.selectedIndex);
    }
}
