/*
 * Holds the image view of one row inflated by PhotoAdapter, optionally cropping it to fill. It
 * loads drawables through the adapter's static context.
 */
package com.libs.collage.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private int resId;
    public ImageView imageView;

    public ItemViewHolder(View itemView, boolean useCenterCrop) {
        super(itemView);
        this.imageView = (ImageView) itemView
                .findViewById(R.id.itemImgView);
        if(useCenterCrop) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void setImageResource(int resourceId) {
        this.resId = resourceId;
        // Requires a PhotoAdapter to have been constructed first, because the static context is
        // set only in its constructor.
        this.imageView.setImageDrawable(PhotoAdapter.context
                .getResources().getDrawable(resId));
    }
}
