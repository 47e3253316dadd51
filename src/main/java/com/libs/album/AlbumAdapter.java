/*
 * Backs a grid of album cells: getView binds each item's name and count, or an extra-count badge
 * when the name is empty, then starts an asynchronous thumbnail load. Each load runs in a
 * ThumbnailTask whose placeholder TaskDrawable is put in the ImageView first. A recycled view can
 * then find, cancel or keep its pending load through getLoadTask and cancelPotentialLoad.
 */
package com.libs.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class AlbumAdapter extends BaseAdapter {

	List items;

	LayoutInflater inflater;
	GridView gridView;
	Bitmap placeholder;
	Context context;
	/**
	 * Count label format from resources; getView substitutes %d if it is null.
	 */
	String countFormat = null;

	public AlbumAdapter(Context context, List items, GridView gridView) {
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.gridView = gridView;
		placeholder = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.loading_image);
		this.context = context;
		countFormat = context.getString(R.string.album_image);
	}

	/**
	 * Returns false only when the view's task has started and loads this same id, so a rebound
	 * view keeps its load. Any other task is cancelled, and true tells the caller to start a new
	 * one.
	 */
	public static boolean cancelPotentialLoad(long id, ImageView imageView) {
		ThumbnailTask task = getLoadTask(imageView);
		if (task != null) {
			// imageId stays -1 until the task starts running, so a task that has not started is
			// always cancelled and replaced.
			if (task.imageId != -1 && task.imageId == id) {
				return false;
			}
			task.cancel(true);
		}
		return true;
	}

	static ThumbnailTask getLoadTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			// Once the thumbnail is set with setImageBitmap the drawable is no longer a
			// TaskDrawable, so a finished view reports no task.
			if (drawable instanceof TaskDrawable) {
				TaskDrawable loaderDrawable = (TaskDrawable) drawable;
				return loaderDrawable.getTask();
			}
		}
		return null;
	}

	public void loadImage(long id, ImageView imageView, AlbumItem item) {
		if (cancelPotentialLoad(id, imageView)) {
			ThumbnailTask task = new ThumbnailTask(this, imageView, item);
			TaskDrawable taskDrawable = new TaskDrawable(context.getResources(),
					placeholder, task);
			// The drawable must be in place before execute, since the task's result is shown only
			// while this view still holds its drawable.
			imageView.setImageDrawable(taskDrawable);

			task.execute(new Long[] { Long.valueOf(id) });
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint({ "NewApi", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, null);
			holder = new ViewHolder();
			holder.pathView = ((TextView) convertView
					.findViewById(R.id.itemTxtPath));
			holder.countView = ((TextView) convertView
					.findViewById(R.id.itemTxtCount));
			holder.thumbnailView = ((ImageView) convertView
					.findViewById(R.id.itemImgView2));
			holder.containerView = convertView.findViewById(R.id.itemLin);
			holder.extraCountView = (TextView) convertView
					.findViewById(R.id.itemTxtCount2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String label = ((AlbumItem) items.get(position)).getName();
		if (label == null || label.length() == 0) {
			// Views are recycled, so each branch resets visibility left over from the previous
			// item.
			if (holder.containerView.getVisibility() == View.VISIBLE) {
				holder.containerView.setVisibility(View.GONE);
			}

			if (((AlbumItem) items.get(position)).extraCount > 0) {
				// For example, extraCount 5 shows the badge with 5; 0 hides it as INVISIBLE, which
				// keeps its layout space.
				holder.extraCountView.setText(""
						+ ((AlbumItem) items.get(position)).extraCount);
				if (holder.extraCountView.getVisibility() == View.INVISIBLE) {
					holder.extraCountView.setVisibility(View.VISIBLE);
				}
			} else if (holder.extraCountView.getVisibility() == View.VISIBLE) {
				holder.extraCountView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (holder.containerView.getVisibility() == View.GONE) {
				holder.containerView.setVisibility(View.VISIBLE);
			}
			holder.pathView.setText(((AlbumItem) items.get(position)).getName());
			if(countFormat == null) countFormat = "%d";
			// countText must parse as an int or Integer.valueOf throws NumberFormatException.
			holder.countView.setText(String.format(countFormat, Integer
					.valueOf(((AlbumItem) items.get(position)).countText)));

			if (holder.extraCountView.getVisibility() == View.VISIBLE) {
				holder.extraCountView.setVisibility(View.INVISIBLE);
			}

		}

		// The position, not the item's imageId, is the load id, so a recycled view keeps its
		// started load only while bound to the same position.
		loadImage(position, holder.thumbnailView, (AlbumItem) items
				.get(position));
		return convertView;
	}

}
