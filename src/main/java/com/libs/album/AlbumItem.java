/*
 * Holds one album grid entry: its label, count text, extra badge count, and the image id,
 * orientation and activity used to load its thumbnail.
 */
package com.libs.album;

import android.app.Activity;
import android.graphics.Bitmap;

public class AlbumItem {
	private String name;
	long imageId;
	int orientation;
	String countText;
	Activity activity;
	int extraCount = 0;
	private boolean enabled;

	public AlbumItem(Activity activity, String label, String countText,
			boolean enabled, long imageId, int orientation) {
		this.name = label;
		this.enabled = enabled;
		this.countText = countText;
		this.activity = activity;
		this.imageId = imageId;
		this.orientation = orientation;
	}

	public String getName() {
		return name;
	}

	/**
	 * Load thumbnail for image.
	 */
	public Bitmap loadThumbnail() {
		return ThumbnailUtil.loadThumbnail(activity, imageId, orientation);
	}

}
