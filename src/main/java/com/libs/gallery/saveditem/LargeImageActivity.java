/*
 * Shows one saved image full screen, with buttons to set it as wallpaper, delete it or share it.
 * onCreate reads the path from the "iimage" extra, loads it through Glide and gives each button
 * its listener. It then tries to load a native ad and ignores any failure. A static helper picks a
 * bitmap sample size from decoded bounds.
 */
package com.libs.gallery.saveditem;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.AppInitializer;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class LargeImageActivity extends Activity {

	String imagePath;

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fullscreen is set, like the title feature, before the content view is inflated.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_large_image);

		Bundle bndle = getIntent().getExtras();
		this.imagePath = bndle.getString("iimage");

		ImageView imageView = (ImageView) findViewById(R.id.imgShare);
		Glide.with(this).load(this.imagePath).into(imageView);

		Button btnShareSetaswall = (Button) findViewById(R.id.btnShareSetaswall);
		Button btnShareImage = (Button) findViewById(R.id.btnShareImage);
		Button btnDeleteImage = (Button) findViewById(R.id.btnDeleteImage);


		btnShareSetaswall.setOnClickListener(new WallpaperClickListener(this));
		btnDeleteImage.setOnClickListener(new DeleteImageListener(this));
		btnShareImage.setOnClickListener(new ShareImageListener(this));
		// Any ad loading exception is dropped so the screen still works.
		try {
			AppInitializer.loadNativeAd(this);
		} catch (Exception ec) {

		}
	}

	/**
	 * Returns the larger of the rounded width and height ratios. A 4000 by 3000 image with a 1000
	 * by 1000 request gives ratios 4 and 3, so 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		float width = options.outWidth;
		int sampleSize = Math.round(width / reqWidth);
		int heightRatio = Math.round((float) height / reqHeight);
		if (sampleSize < heightRatio) {
			sampleSize = heightRatio;
		}
		return sampleSize;
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the action bar's up button.
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		// The up button acts like back and closes the screen.
		super.onBackPressed();
		finish();
		return true;
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();


	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

}
