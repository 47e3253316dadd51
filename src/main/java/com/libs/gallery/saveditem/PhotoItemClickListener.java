/*
 * Opens LargeImageActivity for one grid cell, passing that cell's path from the adapter under the
 * extra key "iimage". The photos screen is used as both the Intent context and the launcher.
 */
package com.libs.gallery.saveditem;

import android.content.Intent;
import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PhotoItemClickListener(PhotoGridAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.photos, LargeImageActivity.class);
        intent.putExtra("iimage", (String) this.adapter.paths.get(this.position));
        this.adapter.photos.startActivity(intent);
    }
}
