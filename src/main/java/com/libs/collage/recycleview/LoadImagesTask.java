/*
 * Loads the chosen photos in the background, then builds the collage screen on the main thread.
 * loadImages reads two bundles, decodes each image at a size bounded by heap memory, drops those
 * that failed, and creates one Parameter per remaining bitmap; its results live in activity
 * fields. showResults then dismisses the progress dialog shown in onPreExecute, ends the activity
 * when nothing loaded, and otherwise creates the CollageView, animations, ad banner and sticker
 * container. It then brings the menus to the front and hides any sticker fragment.
 */
package com.libs.collage.recycleview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.libs.cd.blur.Parameter;
import com.libs.cd.layout.CollageLayout;
import com.libs.sticker.StickerGalleryFragment;
import com.libs.cd.task.BaseTask;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class LoadImagesTask extends BaseTask {

	final CollageActivity activity;
	ProgressDialog bar;
	Bundle bundle;
	Bundle extras;
	/**
	 * Loaded image count written by loadImages and read by showResults; zero there ends the
	 * activity.
	 */
	int imgCount;

	LoadImagesTask(CollageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadImages((Bundle[]) params);
	}

	/**
	 * params[0] holds the photo list or a single path, and params[1] the extras checked later for
	 * the sticker fragment; passing fewer than two bundles throws.
	 */
	protected Void loadImages(final Bundle... params) {
		bundle = params[0];
		extras = params[1];
		activity.freeMode = bundle.getBoolean("is_scrap_book", false);

		final long[] photoIds = bundle.getLongArray("photo_id_list");
		final int[] orientations = bundle.getIntArray("photo_orientation_list");

		imgCount = 0;
		if (photoIds != null) {
			imgCount = photoIds.length;
			activity.bitmaps = new Bitmap[imgCount];
			// Sizing for at least three images keeps one or two photos smaller too: with maxSize
			// 1500 the count cap is 1500/sqrt(3), about 866 pixels.
			final int sizingCount = Math.max(imgCount, 3);
			final int imageSize = ImageUtils.computeMaxSizeForCount(activity.context, sizingCount, 1500);
			int fillNullCount = 0;
			for (int i = 0; i < imgCount; i++) {
				// orientations must be at least as long as photoIds, since it is indexed in step.
				final Bitmap bitmap = ImageUtils.loadBitmapFromMediaStore(activity.context,
						photoIds[i], orientations[i], imageSize, activity.freeMode);
				if (bitmap != null) {
					activity.bitmaps[i] = bitmap;
				} else {
					fillNullCount++;
				}
			}
			// drop the images that could not be loaded
			if (fillNullCount > 0) {
				final Bitmap[] allBitmaps = new Bitmap[imgCount - fillNullCount];
				int seq = 0;
				for (int i = 0; i < imgCount; i++) {
					if (activity.bitmaps[i] != null) {
						allBitmaps[seq++] = activity.bitmaps[i];
					}
				}
				imgCount = allBitmaps.length;
				activity.bitmaps = allBitmaps;
			}
		} else {
			final String srcPath = bundle.getString("selected_image_path");
			if (srcPath != null) {
				imgCount = 1;
				activity.bitmaps = new Bitmap[imgCount];
				final int sizingCount = Math.max(imgCount, 3);
				final int imageSize = ImageUtils.computeMaxSizeForCount(activity.context, sizingCount, 1500);
				activity.bitmaps[0] = ImageUtils.loadBitmapWithOrientation(srcPath,
						imageSize, activity.freeMode);
			}
		}
		// One Parameter per kept bitmap, so the two arrays share indexes; with neither ids nor a
		// path both counts stay 0.
		activity.parameters = new Parameter[imgCount];
		for (int i = 0; i < activity.parameters.length; i++) {
			activity.parameters[i] = new Parameter();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		bar = new ProgressDialog(activity.context);
		bar.setCancelable(false);
		bar.setMessage("loading images!");
		bar.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResults((Void) result);

	}

	protected void showResults(final Void result) {
		try {
			bar.dismiss();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Nothing loaded: a centered toast is shown and the activity closes before any view is
		// built.
		if (imgCount <= 0) {
			final Toast toast = Toast.makeText(activity.context, "Couldn't load images!",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
					toast.getYOffset() / 2);
			toast.show();
			activity.finish();
			return;
		}

		// defaultLayouts is indexed by image count minus one, so three images read entry 2; the
		// adapter is refreshed only when that entry differs from its selection.
		final int layoutType = CollageLayout.defaultLayouts[activity.bitmaps.length - 1];
		if (layoutType != activity.layoutAdapter.selectedPosition) {
			activity.layoutAdapter.selectedPosition = layoutType;
			activity.layoutAdapter.notifyDataSetChanged();
		}

		// Free-form mode decodes the remove and zoom icons and the shadow before the CollageView
		// is created.
		if (activity.freeMode) {
			activity.removeBitmap = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.mixer_remove);
			activity.zoomBitmap = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.mixer_zoom);
			activity.pieceOptions = new Bitmap[] {activity.removeBitmap, activity.zoomBitmap};
		}
		if (activity.freeMode) {
			activity.shadowDrawable = (NinePatchDrawable) ContextCompat.getDrawable(activity.context,
					R.drawable.shade_view_40);
		}
		activity.collageView = new CollageView(activity, activity.context, activity.screenWidth, activity.screenHeight);

		activity.collageContainer = (RelativeLayout) activity.findViewById(R.id.relativeCollage1);
		activity.collageContainer.addView(activity.collageView);
		activity.flipper.bringToFront();
		activity.inFromLeft = AnimationUtils.loadAnimation(activity.context, R.anim.anim_2);
		activity.outToLeft = AnimationUtils.loadAnimation(activity.context, R.anim.anim_5);
		activity.inFromRight = AnimationUtils.loadAnimation(activity.context, R.anim.anim_3);
		activity.outToRight = AnimationUtils.loadAnimation(activity.context, R.anim.anim_6);

		// A single image and free-form mode each get their own extra setup, and both can run.
		if (imgCount == 1) {
			activity.setupSingleImage();

		}
		if (activity.freeMode) {
			activity.setupScrapBook();
		}

		final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.BELOW, R.id.relCollageHeader);
		activity.adView = new AdView(activity.context);
		activity.adView.setAdUnitId(activity.getString(R.string.ads_banner));
		activity.adView.setAdSize(AdSize.SMART_BANNER);
		final float density = activity.getResources().getDisplayMetrics().density;
		// Converts 50 dp to pixels: at density 2.0 this is 100 px.
		final int heightPixels = (int) (50 * density); // 50dp in pixels
		activity.adView.setMinimumHeight(heightPixels);

		AdRequest.Builder builder = new AdRequest.Builder();
		// Ad requests are tagged for child-directed treatment.
		builder.tagForChildDirectedTreatment(true);

		final AdRequest adRequest = builder.build();

		activity.adView.loadAd(adRequest);
		activity.collageContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		activity.collageContainer.addView(activity.adView, adParams);
		activity.adView.bringToFront();
		activity.collageContainer.invalidate();
		activity.context.getResources().getBoolean(R.bool.show_ads);
		activity.stickerViewList = new ArrayList();
		// Each bringToFront raises a view above its siblings, so the later calls end on top, with
		// the header, submenu and sticker layer over the collage and ad.
		activity.stickerContainer = (FrameLayout) activity.findViewById(R.id.containerSticker2);
		activity.stickerContainer.bringToFront();

		activity.flipper = (ViewFlipper) activity.findViewById(R.id.collageFlipper);
		activity.flipper.bringToFront();

		((HorizontalScrollView) activity.findViewById(R.id.hscCollageBottom)).bringToFront();
		activity.findViewById(R.id.relCollageHeader).bringToFront();
		activity.subMenu = (ViewGroup) activity.findViewById(R.id.hscCollageSubMenu);
		activity.subMenu.bringToFront();
		activity.swapLayout = activity.findViewById(R.id.linCollageSwap);
		activity.swapLayout.bringToFront();
		// The swap and filter panels are raised but stay invisible until shown elsewhere.
		activity.swapLayout.setVisibility(View.INVISIBLE);
		activity.filterLayout = activity.findViewById(R.id.linCollageFilter);
		activity.filterLayout.bringToFront();
		activity.filterLayout.setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.containerSticker1).bringToFront();
		// With extras present, a sticker fragment already registered under this tag is hidden and
		// given the activity's selection listener.
		if (extras != null) {
			final FragmentManager fragmentManager = activity.getSupportFragmentManager();
			activity.stickerFragment = (StickerGalleryFragment) fragmentManager
					.findFragmentByTag("myStickerFragmentTag");
			if (activity.stickerFragment != null) {
				fragmentManager
						.beginTransaction()
						.hide(activity.stickerFragment)
						.commit();

				activity.stickerFragment.setSelectionListener(activity.getStickerListener());

			}

		}
	}
}
