/*
 * Lets a screen take a photo with the system camera or receive a picked image, then hands the
 * result to subclass hooks. openCamera asks the capture app to write a fixed pic.jpg in external
 * storage. onActivityResult routes each successful reply by request code: to the CollageSaveAction
 * in savedItems, whose refresh comes back through CameraCallback into checkPickedImage; to a size
 * check and onImageReady; or on to CollageActivity. onCreate builds the window, toolbar,
 * savedItems and a rotating showcase image from the subclass's abstract getters. Back closes a
 * visible CollageFragment before it leaves the screen.
 */
package com.libs.cd.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.libs.album.CollageFragment;
import com.libs.collage.recycleview.CollageActivity;
import com.libs.collage.recycleview.FragmentHelper;
import com.libs.collage.recycleview.ImageUtils;
import com.libs.gallery.saveditem.CollageSaveAction;

import java.io.File;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.ExitActivity;

/**
 * Base activity holding the common camera and picked-image handling.
 */
@SuppressLint("NewApi")
public abstract class BaseCameraActivity extends AppCompatActivity {

	/**
	 * Drawable resource ids shown one per onCreate in rotation; must be non-empty whenever
	 * shouldShowShowcase is true, because the index is taken modulo its length and a length of 0
	 * throws ArithmeticException.
	 */
	protected abstract int[] getShowcaseImages();

	/**
	 * Id of the ImageView in getLayoutId's layout; it is cast and used without a null check.
	 */
	protected abstract int getShowcaseViewId();

	/**
	 * Gates the whole showcase step in onCreate, including the update to the stored counter.
	 */
	protected abstract boolean shouldShowShowcase();

	/**
	 * Id of the Toolbar in the layout; it becomes the support action bar or is hidden.
	 */
	protected abstract int getToolbarId();

	protected abstract int getLayoutId();

	/**
	 * This method is invoked when the camera image is ready.
	 */
	protected abstract void onImageReady();

	public abstract void myClickHandler(View view);

	/**
	 * Both fields are this activity, typed for calls that want an Activity or a Context.
	 */
	public Activity activity = BaseCameraActivity.this;
	public Context context = BaseCameraActivity.this;

	public CollageSaveAction savedItems;
	/**
	 * Records which camera flow the latest successful result belonged to; a CAMERA_OPEN_CHANGE
	 * result is recorded as CAMERA_CHANGE_OPEN_EDIT.
	 */
	public int requestCode = CAMERA_MAKE_COLLAGE;

	/**
	 * Set when an activity result arrives, cleared again in onStart.
	 */
	boolean resultPending = false;

	// Camera request codes: new camera
	protected static final int CAMERA_MAKE_COLLAGE = 41;
	/**
	 * Codes must stay distinct, because onActivityResult tests each one in its own if, and a
	 * shared value would run several branches for one result.
	 */
	protected static final int CAMERA_OPEN_EDIT = 42;
	protected static final int CAMERA_OPEN_PIC = 43;
	// Camera request codes: change camera image
	protected static final int CAMERA_CHANGE_MAKE_COLLAGE = 47;
	protected static final int CAMERA_CHANGE_OPEN_EDIT = 48;
	protected static final int CAMERA_OPEN_CHANGE = 44;
	/**
	 * Picker fragment found by tag after re-creation; stays null on a fresh start.
	 */
	public CollageFragment fragment;

	/**
	 * Invoked through CameraCallback when a picked image has been stored.
	 */
	void checkPickedImage() {
		// Reads the path CollageSaveAction stored, so onPickResult must have run first.
		File imageFile = new File(savedItems.imagePath);

		// Whatever getCorrectedSize returns, null included, both branches call onImageReady.
		Point correctedSize = ImageSizeHelper.getCorrectedSize(imageFile, ImageUtils.computeMaxSizeForCount(context, 1, 1500.0F));
		if (correctedSize == null || correctedSize.x != -1) {
			onImageReady();
		} else {
			onImageReady();
		}
	}

	/**
	 * Must name the same file openCamera asks the camera to write, since results are read back
	 * through this path and not from the returned Intent.
	 */
	private Uri getCameraImageUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "pic.jpg"));
	}

	@SuppressLint("ShowToast")
	public void openCamera(int requestCodeParam) {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The authority is the package name plus .fileprovider and must match the provider
			// declared in the manifest; the camera writes the full-size photo into the file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "pic.jpg")));

			startActivityForResult(intent, requestCodeParam);

		} catch (Exception e) {

			// Any exception, such as no app handling the capture intent, lands here: a toast is
			// shown and no request starts.
			Toast.makeText(getApplicationContext(), "There is no Camera app to handle this request!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(final int requestCodeL, final int resultCode, final Intent data) {
		super.onActivityResult(requestCodeL, resultCode, data);
		// Set for every result, cancelled ones included; onStart clears it, so it stays true from
		// a result until the next start.
		resultPending = true;
		if (savedItems == null) {
			initSavedItems();
		}

		// Only RESULT_OK answers go further; these three codes pass the returned Intent to
		// savedItems, which later calls back through CameraCallback.
		if (requestCodeL == CAMERA_MAKE_COLLAGE && resultCode == RESULT_OK) {
			requestCode = CAMERA_MAKE_COLLAGE;
			savedItems.onPickResult(data);
		}
		if (requestCodeL == CAMERA_CHANGE_MAKE_COLLAGE && resultCode == RESULT_OK) {
			requestCode = CAMERA_CHANGE_MAKE_COLLAGE;
			savedItems.onPickResult(data);
		}

		if (requestCodeL == CAMERA_CHANGE_OPEN_EDIT && resultCode == RESULT_OK) {
			requestCode = CAMERA_CHANGE_OPEN_EDIT;
			savedItems.onPickResult(data);
		}
		// onImageReady runs here only when getCorrectedSize returns a non-null point whose x is
		// -1.
		if (requestCodeL == CAMERA_OPEN_PIC && resultCode == RESULT_OK) {
			Uri imageUri = getCameraImageUri();
			savedItems.imagePath = imageUri.getPath();
			if (savedItems.imagePath != null) {
				Point correctedSize = ImageSizeHelper.getCorrectedSize(new File(savedItems.imagePath), ImageUtils.computeMaxSizeForCount(context, 1, 1500.0F));
				if (correctedSize != null && correctedSize.x == -1) {
					onImageReady();
				}
			}
		}

		// Skips savedItems and passes the captured file path to CollageActivity as
		// selected_image_path.
		if (requestCodeL == CAMERA_OPEN_EDIT && resultCode == RESULT_OK) {
			String path = getCameraImageUri().getPath();
			if (path != null) {
				Intent intent = new Intent(this, CollageActivity.class);
				intent.putExtra("selected_image_path", path);
				startActivity(intent);
			}
		}
		if (requestCodeL == CAMERA_OPEN_CHANGE && resultCode == RESULT_OK) {
			requestCode = CAMERA_CHANGE_OPEN_EDIT;
			Uri imageUri = getCameraImageUri();
			savedItems.imagePath = imageUri.getPath();
			// Any non-null corrected size is enough here to call onImageReady.
			if (savedItems.imagePath != null && ImageSizeHelper.getCorrectedSize(new File(savedItems.imagePath), ImageUtils.computeMaxSizeForCount(context, 1, 1500.0F)) != null) {
				onImageReady();
			}
		}
	}


	@Override
	public void onBackPressed() {
		CollageFragment collageFragment = FragmentHelper.findCollageFragment(BaseCameraActivity.this);
		// A visible photo picker is closed first, and back then stays on this screen.
		if (collageFragment != null && collageFragment.isVisible()) {
			collageFragment.close();
		} else {

			// ExitActivity starts only on a connected active network; when getActiveNetworkInfo
			// returns null the screen just finishes.
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isConnected()) {

				startActivity(new Intent(getApplicationContext(), ExitActivity.class));
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//Request to remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Request to remove the notification bar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Window feature and fullscreen flag are set above, before setContentView, because
		// requesting a feature after content is added throws.
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		Toolbar toolbar = (Toolbar) findViewById(getToolbarId());
		// The toolbar becomes the action bar only when the support MenuBuilder class loads by
		// name; otherwise it is hidden.
		boolean hasMenuBuilder = true;
		try {
			Class.forName("android.support.v7.internal.view.menu.MenuBuilder");
		} catch (ClassNotFoundException e) {
			hasMenuBuilder = false;
		}
		if (hasMenuBuilder) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);

		} else {
			toolbar.setVisibility(View.GONE);
		}
		initSavedItems();

		if (shouldShowShowcase()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// The stored counter picks the image and is incremented each time: with 3 images and a
			// stored 4, image 4 % 3 = 1 is shown and 5 is saved.
			int idx = prefs.getInt("colmir_show_case_index", 0);
			int total = getShowcaseImages().length;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("colmir_show_case_index", idx + 1);
			editor.commit();
			((ImageView) findViewById(getShowcaseViewId())).setImageResource(getShowcaseImages()[idx % total]);
		}
		// retrieve an already created fragment after re-creation
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragment = (CollageFragment) fragmentManager.findFragmentByTag("myFragmentTag");
			if (fragment != null) {

				// commitAllowingStateLoss avoids the exception a plain commit throws after state
				// is saved; the restored fragment also needs a callback built for this new
				// activity.
				fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
				fragment.setFragmentListener(FragmentHelper.createFragmentCallback(this, fragment));
			}
		}
	}

	@Override
	public void onDestroy() {

		if (savedItems != null) {
			savedItems.release();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		resultPending = false;

	}

	void initSavedItems() {
		// Each call replaces savedItems with a new CollageSaveAction whose refresh reaches
		// checkPickedImage.
		savedItems = new CollageSaveAction(this);
		savedItems.setRefreshable(new CameraCallback(this));
	}
}
