/*
 * Shows the saved-image screen. When launched with extras, it asks the media scanner to index the
 * file given under "imagePath".
 */
package com.libs.gallery.saveditem;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class ImageSavedActivity extends Activity {

	String imagePath;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_saved_layout);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.imagePath = extras.getString("imagePath");
			MediaScannerConnection.scanFile(this, new String[]{this.imagePath}, new String[]{"image/*"}, new ScanCompletedListener(this));

		}

	}
}
