/*
 * Lists the images in the saved folder on external storage in a grid. onCreate sets a fullscreen
 * window, tries to load an ad, finds the grid and fills it. onResume fills it again. Each fill
 * builds a fresh adapter, so entries are not doubled.
 */
package com.libs.gallery.saveditem;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import java.io.File;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.AppInitializer;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class MyPhotos extends Activity {

	private GridView photoGrid;
	private PhotoGridAdapter adapter;


	public void loadPhotos() {
		// A new adapter per call drops the previous list before the folder is read again.
		this.adapter = new PhotoGridAdapter(this, this);
		this.photoGrid.setAdapter(this.adapter);
		try {
			File storageDir = Environment.getExternalStorageDirectory();
			String folderName = getResources().getString(R.string.saved_name);
			File savedDir = new File(storageDir.toString(), folderName + "/");
			// If the folder is missing, listFiles returns null. The resulting exception is caught
			// and printed, and the grid stays empty.
			for (File file : savedDir.listFiles()) {
				this.adapter.addPath(file.getAbsolutePath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myphotos);
		try {
			AppInitializer.loadNativeAd(this);
		} catch (Exception ec) {

		}
		this.photoGrid = ((GridView) findViewById(R.id.gvSavedImage));
		loadPhotos();
	}


	protected void onDestroy() {
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
	}


	protected void onResume() {
		super.onResume();
		loadPhotos();
	}
}
