/*
 * Caches a grid cell's child views so recycled cells skip findViewById lookups.
 */
package com.libs.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	View containerView;
	TextView pathView;
	TextView countView;
	TextView extraCountView;
	ImageView thumbnailView;
}
