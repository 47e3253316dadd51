package com.libs.album;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A placeholder drawable set on an ImageView while its thumbnail loads,
 * holding a weak reference to the {@link ThumbnailTask}.
 */
class TaskDrawable extends BitmapDrawable {
	/**
	 * Held weakly so the drawable alone does not keep the task alive. getTask can then return
	 * null.
	 */
	private final WeakReference taskRef;

	public TaskDrawable(Resources res, Bitmap bitmap, ThumbnailTask task) {
		super(res, bitmap);
		taskRef = new WeakReference(task);
	}

	public ThumbnailTask getTask() {
		return (ThumbnailTask) taskRef.get();
	}
}
