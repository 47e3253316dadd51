/*
 * Backs a grid of image file paths for the photos screen. Each cell gets its own click listener,
 * bound to the cell's position, that opens the large-image viewer. Glide loads each image into the
 * cell's ImageView using the photos screen as its context. Paths are added one at a time through
 * addPath, and the count always equals the list size.
 */
package com.libs.gallery.saveditem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class PhotoGridAdapter extends BaseAdapter {
    final MyPhotos photos;
    /**
     * Holds String paths. The raw list relies on addPath inserting only Strings, since getView and
     * the click listener cast entries back to String.
     */
    ArrayList paths;
    private LayoutInflater inflater;

    public PhotoGridAdapter(MyPhotos myPhotos, Context context) {
        this.paths = new ArrayList();
        this.photos = myPhotos;
        this.inflater = LayoutInflater.from(context);
    }

    void addPath(String path) {
        this.paths.add(path);
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers must read from paths by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on each call, and the recycled view parameter is ignored.
        View inflate = this.inflater.inflate(R.layout.grid_item2, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.itemImgView3);
        // The listener keeps the index i, not the path, so a later change to paths changes what
        // the click opens.
        imageView.setOnClickListener(new PhotoItemClickListener(this, i));
        Glide.with(this.photos).load((String) this.paths.get(i)).into(imageView);
        return inflate;
    }
}
