/*
 * Turns a sticker selection into StickerViews placed in the activity's sticker container, then
 * hides the sticker gallery fragment. Both callbacks hide the fragment, so
 * activity.stickerFragment must be set or found by tag by then.
 */
package com.libs.collage.recycleview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.libs.sticker.StickerGalleryFragment;
import com.libs.sticker.StickerSelectionListener;
import com.libs.sticker.StickerView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class StickerLoadListener implements StickerSelectionListener
{
	final CollageActivity activity;
	StickerLoadListener(CollageActivity activity)
	{
		this.activity=activity;
	}


	@Override
	public void onStickersSelected(int[] images) {

		// The remove and zoom icons are decoded once per callback and shared by every sticker
		// added in this batch.
		Bitmap removeBitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.mixer_remove);
		Bitmap zoomBitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.mixer_zoom);

		for(int i=0;i<images.length;i++)
		{
			StickerView stickerView=new StickerView(activity.context, BitmapFactory.decodeResource(activity.getResources(), images[i]), null,removeBitmap,zoomBitmap,images[i]);
			stickerView.setStickerViewSelectedListener(activity.stickerSelectedListener);
			// The container is looked up here if the load task has not set it yet.
			if(activity.stickerContainer==null)
				activity.stickerContainer = (FrameLayout) activity.findViewById(R.id.containerSticker2);

			activity.stickerContainer.addView(stickerView);
		}
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// The fragment is looked up by tag only when the activity holds none.
		if(activity.stickerFragment==null)
			activity.stickerFragment = (StickerGalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");
		fragmentManager.beginTransaction()
		.hide(activity.stickerFragment)
		.commit();


	}


	@Override
	public void onSelectionCleared() {
		// Relies on stickerFragment already being set, as this callback does no lookup.
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		fragmentManager.beginTransaction()
		.hide(activity.stickerFragment)
		.commit();

	}
}
