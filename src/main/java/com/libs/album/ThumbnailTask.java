/*
 * Loads one album item's thumbnail off the main thread. On completion it sets the bitmap into the
 * ImageView only if that view still holds this task's TaskDrawable.
 */
package com.libs.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import com.libs.cd.task.BaseTask;

class ThumbnailTask extends BaseTask {

	public ThumbnailTask(AlbumAdapter adapter, ImageView imageView, AlbumItem item) {
		this.adapter = adapter;
		imageViewRef = new WeakReference(imageView);
		this.item = item;
	}

	/**
	 * A weak reference to the ImageView into which the loaded thumbnail
	 * should be set.
	 */
	private final WeakReference imageViewRef;
	long imageId = -1;
	private AlbumItem item;
	final AlbumAdapter adapter;

	protected Bitmap loadBitmap(Long... params) {
		// Recording the id lets cancelPotentialLoad tell a started load for the same id from a
		// stale one.
		imageId = params[0];
		return item.loadThumbnail();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadBitmap((Long[]) params);
	}

	protected void showBitmap(Bitmap bitmap) {
		if (isCancelled())
			bitmap = null;
		if (imageViewRef != null && bitmap != null && !bitmap.isRecycled()) {
			final ImageView imageView = (ImageView) imageViewRef.get();
			final ThumbnailTask bitmapWorkerTask = adapter
					.getLoadTask(imageView);
			// A recycled view that started a newer load no longer points to this task, so the
			// stale bitmap is dropped.
			if (this == bitmapWorkerTask && imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
