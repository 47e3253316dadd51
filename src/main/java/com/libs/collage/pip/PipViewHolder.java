/*
 * Holds one list cell and its ImageView, and installs the click handler that changes the adapter's
 * selection.
 */
package com.libs.collage.pip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class PipViewHolder extends RecyclerView.ViewHolder {
    final PipAdapter adapter;
    public ImageView imageView;

    public PipViewHolder(PipAdapter pipAdapter, View itemView) {
        super(itemView);
        // Through this reference, the click handler reaches selectedIndex and listener.
        adapter = pipAdapter;
        imageView = (ImageView) itemView.findViewById(R.id.pipImgView);
        itemView.setOnClickListener(new PipItemClickListener(this, pipAdapter));
    }
}
