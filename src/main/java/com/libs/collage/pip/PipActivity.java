/*
 * Runs the picture-in-picture editor: the picked photo becomes the foreground (sourceBitmap), a
 * square, scaled-down and blurred copy of it becomes the background (mainBitmap), and a horizontal
 * list of frame and mask pairs picks which frameBitmap and maskBitmap PipCanvasView draws. These
 * bitmaps, the matrices and backgroundMode live in package-visible fields that the canvas view and
 * the small listener classes read and change directly. Text editing, stickers and the effects
 * screen are layered on top; results from the effects screen come back through the static
 * CollageActivity.editBitmap field. The back key closes open editors one at a time before it
 * offers to save.
 */
package com.libs.collage.pip;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.libs.cd.blur.BlurAdapter;
import com.libs.cd.blur.BlurHelper;
import com.libs.collage.filter.EffectsActivity;
import com.libs.collage.recycleview.CollageActivity;
import com.libs.gallery.saveditem.CollageSaveAction;
import com.libs.gallery.saveditem.ImageUtils;
import com.libs.gallery.saveditem.LargeImageActivity;
import com.libs.gallery.saveditem.Refreshable;
import com.libs.sticker.StickerActionListener;
import com.libs.sticker.StickerData;
import com.libs.sticker.StickerGalleryFragment;
import com.libs.sticker.StickerSelectionListener;
import com.libs.sticker.StickerView;
import com.libs.collage.text.OnTextConfirmListener;
import com.libs.collage.text.TextEditFragment;
import com.libs.collage.text.TextEditor;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import java.util.ArrayList;

/**
 * getSize(Point) needs API level HONEYCOMB_MR2; onCreate checks the running version and falls back
 * to the older Display getters below it.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class PipActivity extends FragmentActivity {

	// /////////////////////////////////////////////////////////////////////////////////////////////////
	// --------Variables -----------------------------------------------
	protected static final String TAG = PipActivity.class.getSimpleName();

	// ------------Main Bitmaps ----------------------------------------------------------
	/** Foreground Bitmap */
	Bitmap sourceBitmap;
	/** Original Bitmap derived from foreground */
	Bitmap adjustedBitmap;
	/** Alternate replaceable bitmap for background */
	Bitmap replacedBitmap;

	/** Background Bitmap */
	Bitmap mainBitmap;
	/** Mask Bitmap */
	Bitmap maskBitmap;
	/** Frame Bitmap */
	Bitmap frameBitmap;

	// ----------------- Widgets --------------------------------
	TextEditor textView;

	TextEditFragment fontFragment;
	StickerGalleryFragment stickerFragment;

	private PipAdapter pipAdapter;
	View[] backgroundButtons;

	RelativeLayout pipContainer;
	PipCanvasView pipView;
	BlurAdapter blurAdapter;
	private RecyclerView.LayoutManager layoutManager;
	StickerSelectionListener stickerListener;
	ArrayList stickerList;
	FrameLayout stickerContainer;
	StickerActionListener stickerSelectListener = new StickerEventListener(this);
	private RecyclerView pipRecycler;

	View[] modeButtons;

	ViewFlipper flipper;

	// ----------------------- Internal Variables ---------------
	int offsetY = 0;
	/**
	 * Index of the selected background button: 0, 1 or 2, matching the buttons cached in
	 * backgroundButtons. The default 2 matches the third button, and the canvas is redrawn after
	 * each change.
	 */
	int backgroundMode = 2;

	/**
	 * Mode values passed to SaveImageTask: saveYesMode comes from the dialog's Yes button,
	 * saveMode from the Save button.
	 */
	int saveYesMode = 4;
	int saveNoMode = 5;
	int saveMode = 3;
	int screenHeight = 0;
	int screenWidth = 0;
	/**
	 * False while a TextEditor is attached to pipContainer; switchPanel and onBackPressed set it
	 * back to true when they detach the editor. It is kept across restarts in the saved state.
	 */
	boolean showText = false;
	OnTextConfirmListener fontListener = new TextChangeListener(this);
	/**
	 * Text items shared with each TextEditor and saved in and restored from the instance state.
	 */
	ArrayList textData = new ArrayList<>();
	Matrix transformMatrix = new Matrix();
	/**
	 * Records which pick request, 443 or 221, produced the result most recently passed to
	 * imageResultHandler.
	 */
	int pendingRequestCode = -1;
	/**
	 * Clamped index of the selected pip item; selectPipItem keeps it within 0 to pipItems.length -
	 * 1.
	 */
	int currentIndex = 0;
	PipItem[] pipItems;
	/**
	 * Replaced in onCreate by the MAX_SIZE extra, which bounds the size of the decoded foreground.
	 */
	int maxSize = 600;
	Context context = this;
	private Animation inAnimationFirst;
	private Animation outAnimationSecond;
	private Animation inAnimationSecond;
	private Animation outAnimationFirst;
	Matrix mainMatrix, sourceMatrix, maskMatrix, frameMatrix;

	// //////////////////////// Ads ------------------------------------------
	private InterstitialAd interstitialAd;

	android.support.v7.app.AlertDialog dialog;

	////////////////////////////////////////////////////////////////////////////////////////
	Refreshable savedItemListener = new SavedItemHandler(this);
	CollageSaveAction imageResultHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		// The listener reloads after every close, so a new interstitial is requested each time one
		// is dismissed.
		interstitialAd.setAdListener(new AdClosedListener(this));
		loadInterstitial();
		loadBannerAd();

		Bundle bundle = getIntent().getExtras();
		String path = bundle.getString("selectedImagePath");
		maxSize = bundle.getInt("MAX_SIZE");

		// One photo supplies both layers at first: sourceBitmap is the foreground, and
		// setMainBitmap derives the blurred background from it.
		sourceBitmap = ImageUtils.loadBitmap(path, maxSize);
		if (sourceBitmap != null) {
			setMainBitmap(sourceBitmap);

			WindowManager wm = getWindowManager();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				Point point = new Point();
				wm.getDefaultDisplay().getSize(point);
				screenWidth = point.x;
				screenHeight = point.y;
			} else {
				Display display = wm.getDefaultDisplay();
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
			}

			// Initialize recycle view
			pipRecycler = (RecyclerView) findViewById(R.id.pipRecycleView);
			pipRecycler.setHasFixedSize(true);
			layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
			pipRecycler.setLayoutManager(layoutManager);

			// The number of items comes from frameIds; maskIds and thumbIds need at least as many
			// entries, and maskOffsets needs twice as many.
			pipItems = new PipItem[PipResources.frameIds.length];
			int k = 0;
			for (int j = 0; j < pipItems.length; j++) {
				// Resources are read back to front, so pipItems[0] takes the last entry. maskOffsets
				// holds two values per item. With 10 frames, j=0 uses k=9, which reads
				// maskOffsets[18] and [19], maskIds[9] and frameIds[9].
				k = pipItems.length - j - 1;
				pipItems[j] = new PipItem(PipResources.maskOffsets[k * 2],
						PipResources.maskOffsets[k * 2 + 1],
						PipResources.maskIds[k], PipResources.frameIds[k],
						PipResources.thumbIds[k]);

			}
			pipAdapter = new PipAdapter(pipItems);

			pipAdapter.setListener(new PositionChangeListener(this));
			// pipView does not exist yet, so selectPipItem only decodes the frame and mask here.
			// The canvas created below draws them.
			selectPipItem(currentIndex);
			pipRecycler.setAdapter(pipAdapter);

			// Initialize the pip canvas
			pipContainer = (RelativeLayout) findViewById(R.id.relPip);
			pipView = new PipCanvasView(this, this);

			RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			relParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			pipContainer.addView(pipView, relParam);

			// Each bringToFront moves its view above the others, so calls made later end up on
			// top. The sticker gallery container, raised last, sits above the placed stickers.
			findViewById(R.id.hscPipBottom).bringToFront();

			stickerList = new ArrayList<>();
			stickerContainer = (FrameLayout) findViewById(R.id.containerSticker2);
			stickerContainer.bringToFront();
			findViewById(R.id.containerSticker1).bringToFront();


			RecyclerView overlayRecycler = (RecyclerView) findViewById(R.id.pipRecycleView2);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
					context);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			overlayRecycler.setLayoutManager(linearLayoutManager);
			overlayRecycler.setAdapter(blurAdapter);
			overlayRecycler.setItemAnimator(new DefaultItemAnimator());

			flipper = (ViewFlipper) findViewById(R.id.pipFlipper);
			flipper.bringToFront();

			inAnimationFirst = AnimationUtils.loadAnimation(this, R.anim.anim_2);
			outAnimationSecond = AnimationUtils.loadAnimation(this, R.anim.anim_5);
			inAnimationSecond = AnimationUtils.loadAnimation(this, R.anim.anim_3);
			outAnimationFirst = AnimationUtils.loadAnimation(this, R.anim.anim_6);
			// On a new flipper the displayed child is already 0, so this only highlights mode
			// button 0 and returns before any animation.
			switchPanel(0);

		} else {
			// Without a decodable photo nothing else is set up, so the activity shows a message
			// and closes.
			Toast toast = Toast.makeText(context,
					"Could not load the photo, please use another GALLERY app!",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER,
					toast.getXOffset() / 2, toast.getYOffset() / 2);
			toast.show();
			finish();
		}

	}

	@Override
	public View onCreateView(View parent, String name,
			Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context,
				attrs);
	}

	@Override
	public View onCreateView(String name,
			Context context, AttributeSet attrs) {
		return super.onCreateView(name, context,
				attrs);
	}

	/**
	 * Cuts out a region and shrinks it to 0.4 of its size in one draw. The matrix scales first and
	 * then shifts the region's corner to the origin. Example: a 1000x800 image cropped at startX
	 * 100, startY 0 with an 800x800 region gives a 320x320 bitmap and a shift of -40 on x.
	 */
	public static Bitmap cropAndScale(Bitmap sourceBitmap, int startX,
			int startY, int cropWidth, int cropHeight, boolean filterBitmap) {
		
		float scaleRatio=0.4f;
		Matrix matrix = new Matrix();
		matrix.setScale(scaleRatio, scaleRatio);
		matrix.postTranslate(-scaleRatio * startX, -scaleRatio * startY);
		int acceptedWidth=(int)(scaleRatio * cropWidth);
		int acceptedHeight=(int)(scaleRatio * cropHeight);
		Bitmap targetBitmap = Bitmap.createBitmap(acceptedWidth,acceptedHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);
		Paint paint = new Paint();
		paint.setFilterBitmap(filterBitmap);
		canvas.drawBitmap(sourceBitmap, matrix, paint);

		return targetBitmap;
	}
	
	public static Bitmap blurBitmap(Context context, Bitmap bitmap,
			float radius) {
		// A radius of zero or less is replaced by 1 before blurring.
		return new BlurHelper().blur(context, bitmap, radius <= 0 ? 1f : radius);
	}
	
	/**
	 * Rebuilds the blurred background from a file: it decodes at half of expectedSize, crops the
	 * centre square, clears replacedBitmap and blurs the result.
	 */
	void loadScaledImage(String path, int expectedSize) {

		if (mainBitmap != null) {
			mainBitmap.recycle();
		}
		Bitmap tempBitmap = ImageUtils.loadBitmap(path, expectedSize / 2);
		if (tempBitmap != null) {
			mainBitmap = tempBitmap;
			Bitmap croppedBitmap = null;
			// A square image matches neither branch, so croppedBitmap stays null and the decoded
			// bitmap is kept as it is.
			if (mainBitmap.getWidth() > mainBitmap.getHeight()) {
				croppedBitmap = cropRegion(mainBitmap, mainBitmap.getWidth() / 2
						- mainBitmap.getHeight() /2, 0,
						mainBitmap.getHeight(), mainBitmap.getHeight(), false);
			} else if (mainBitmap.getWidth() < mainBitmap.getHeight()) {
				croppedBitmap = cropRegion(mainBitmap, 0,
						mainBitmap.getHeight()/2
								- mainBitmap.getWidth()/2,
						mainBitmap.getWidth(), mainBitmap.getWidth(), false);
			}
			if (croppedBitmap != null && mainBitmap != croppedBitmap) {
				if (mainBitmap != null)
					mainBitmap.recycle();
				mainBitmap = croppedBitmap;
			}
			if (replacedBitmap != null) {
				replacedBitmap.recycle();
			}
			replacedBitmap = null;
			// After the crop, width equals height, so this is the pixel count. Example: width 800
			// gives 640000, sqrt(640000 / 160000) = 2, and 9 * 2 = 18. Anything that rounds below
			// 2 is raised to 2.
			float size = mainBitmap.getWidth() * mainBitmap.getWidth();
			float optimalRadius =9* (float) Math.sqrt(size / (400 * 400));
			int radius = Math.round(optimalRadius);
			if (radius < 2)
				radius = 2;
			mainBitmap = blurBitmap(this, mainBitmap, radius);
		}
	}
	
	private Bitmap toAlphaMask(Bitmap source) {
		// Drawing an ARGB bitmap into an ALPHA_8 bitmap keeps only the alpha channel, which is all
		// the mask needs.
		Bitmap mask = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ALPHA_8);
		Canvas c = new Canvas(mask);
		c.drawBitmap(source, 0, 0, null);
		source.recycle(); // Once we've extracted the alpha channel, we no longer
						// need the original bitmap.
		return mask;
	}


	/**
	 * Copies a cropWidth x cropHeight window starting at (startX, startY) at full scale. Drawing
	 * at the negative offset moves that window to the origin. Target pixels that fall outside the
	 * source stay transparent.
	 */
	public static Bitmap cropRegion(Bitmap sourceBitmap, int startX,
			int startY, int cropWidth, int cropHeight, boolean filterBitmap) {
		Bitmap targetBitmap = Bitmap.createBitmap(cropWidth, cropHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);
		Paint paint = new Paint();
		paint.setFilterBitmap(filterBitmap);
		canvas.drawBitmap(sourceBitmap, -startX, -startY, paint);

		return targetBitmap;
	}

	/**
	 * Update background mode buttons.
	 * 
	 * @param mode
	 *            an integer
	 */
	private void updateBackgroundButtons(int mode) {
		// The buttons are looked up once and cached. Each call resets all of them, then highlights
		// index mode. A negative mode leaves none highlighted, and mode must not exceed 2.
		if (backgroundButtons == null) {
			backgroundButtons = new View[3];
			backgroundButtons[0] = findViewById(R.id.btnPipForegroung);
			backgroundButtons[1] = findViewById(R.id.btnPipBackground);
			backgroundButtons[2] = findViewById(R.id.btnPipBothBg);
		}
		for (int i = 0; i < backgroundButtons.length; i++) {
			backgroundButtons[i].setBackgroundResource(R.drawable.btn_5);
		}
		if (mode >= 0) {
			backgroundButtons[mode]
					.setBackgroundResource(R.color.footer_color);
		}
	}

	/**
	 * Update mode buttons.
	 * 
	 * @param mode
	 *            an integer
	 */
	private void updateModeButtons(int mode) {
		// Same scheme as updateBackgroundButtons with two buttons; switchPanel(2) passes -1 to
		// clear both.
		if (modeButtons == null) {
			modeButtons = new View[2];
			modeButtons[0] = findViewById(R.id.btnPip);
			modeButtons[1] = findViewById(R.id.btnPipAdjust);
		}
		for (int i = 0; i < modeButtons.length; i++) {
			modeButtons[i].setBackgroundResource(R.drawable.btn_5);
		}
		if (mode >= 0) {
			modeButtons[mode]
					.setBackgroundResource(R.color.footer_color);
		}
	}
	
	/** Set frame and mask from the collection */
	final void selectPipItem(int index) {
		// Checking the boundary limits for the index
		if (index < 0) {
			// Out-of-range indexes are clamped at both ends. Example: with 10 items, -3 selects 0
			// and 12 selects 9.
			index = 0;
		}
		currentIndex = (index > pipItems.length - 1) ? (pipItems.length - 1) : index;
		// The previous frame and mask are recycled before their replacements are decoded, so only
		// one pair stays in memory.
		if (frameBitmap != null) {
			frameBitmap.recycle();
		}
		frameBitmap = BitmapFactory.decodeResource(getResources(),
				pipItems[currentIndex].frameResId);
		
		if (maskBitmap != null) {
			maskBitmap.recycle();
		}
		maskBitmap = decodeMaskResource(pipItems[currentIndex].maskResId);
		// pipView is null during onCreate. Once it exists, its matrices are recomputed for the new
		// frame and it is redrawn.
		if (pipView != null) {
			pipView.initMatrices();
			pipView.invalidate();
		}
		com.libs.collage.recycleview.ImageUtils.setup(context);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// ------------------------- Manage all Ads ---------------------
	private void loadBannerAd() {
		// Any exception while creating or loading the banner is ignored, so the editor still opens
		// without it.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(this.getString(R.string.ads_banner));
			((RelativeLayout) findViewById(R.id.adView)).addView(adView);
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			adView.loadAd(adRequest);

		} catch (Exception e) {
		}
	}

	/** Show save confirm dialog */
	private void showSaveDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
		// Yes starts a save with saveYesMode, Cancel only closes the dialog, and No is handled by
		// FinishClickListener.
		builder.setMessage("Would you like to save image ?").setCancelable(true)
				.setPositiveButton("Yes", new SaveYesListener(this))
				.setNegativeButton("Cancel", new CancelClickListener(this))
				.setNeutralButton("No", new FinishClickListener(this));
		dialog = builder.create();
		dialog.show();
	}

	/** Show or load interstitial ad */
	private void showInterstitial() {
		// If no ad is ready yet, nothing is shown now; a load is requested for a later call
		// instead.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/** load interstitial ad */
	final void loadInterstitial() {
		// interstitialAd must already exist; onCreate creates it before the first call. A load is
		// skipped while a loaded ad is waiting.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Creates the blurred, square-cropped background from the given bitmap.
	 * @param bitmap Source image
	 */
	public void setMainBitmap(Bitmap bitmap) {
		// The blur radius comes from the original width, while the blurred square is only 0.4 of
		// the shorter side. Example: width 2000 gives 9 * sqrt(4) = 18, width 1000 gives 9, and
		// width 300 gives 2.7, which rounds to 3.
		float size = bitmap.getWidth() * bitmap.getWidth();
		float optimalRadius = 9* (float) Math.sqrt(size / (1000 * 1000));
		int radius = Math.round(optimalRadius);
		if (radius < 2)
			radius = 2;
		Bitmap square = null;
		if (bitmap.getWidth() > bitmap.getHeight()) {
			square=cropAndScale(bitmap, bitmap.getWidth() / 2
					- bitmap
							.getHeight()/2, 0,
					bitmap.getHeight(), bitmap.getHeight(), false);
		} else{
			// A square image also takes this branch; its offset is then 0 and the whole image is
			// kept.
			square=cropAndScale(bitmap, 0, bitmap.getHeight() / 2 - bitmap
					.getWidth()/2, bitmap.getWidth(), bitmap.getWidth(), false);
		}

		mainBitmap = blurBitmap(this, square, radius);
	}
	
	/**
	 * Loads an image to normal view.
	 * 
	 * @param path
	 *            Image path
	 */
	void openLargeImage(String path) {
		Intent intent = new Intent(context, LargeImageActivity.class);
		// A null path starts nothing. Otherwise the viewer opens with its own ads turned off, and
		// this activity's interstitial is shown or requested.
		if (path != null) {
			intent.putExtra("iimage", path);
			intent.putExtra("folder",
					getString(R.string.saved_name));
			intent.putExtra("should_show_ads", false);
			intent.putExtra("show_inter_ad", false);
			startActivity(intent);
			showInterstitial();
		}
	}
	
	
	/**
	 * Switch between the panels of the flipper. Panel 0 is the pip panel,
	 * panel 1 closes open text or sticker editing first, panel 2 is shown
	 * otherwise.
	 * 
	 * @param panelIndex a zero based integer.
	 */
	void switchPanel(int panelIndex)
	{
		if(flipper != null){
			// This local currentIndex is the flipper's displayed child, not the field of the same
			// name that holds the pip item.
			int currentIndex=flipper.getDisplayedChild();
			if(panelIndex==0){
				updateModeButtons(0);
				if(currentIndex==0) return;
				flipper.setInAnimation(inAnimationFirst);
				flipper.setOutAnimation(outAnimationFirst);
				flipper.setDisplayedChild(0);
				}
			// This branch never displays child 1. It closes the topmost open editor in the same
			// order as onBackPressed, and when none is open it moves to panel 2.
			if(panelIndex==1){
				updateModeButtons(1);
				if(fontFragment!=null && fontFragment.isVisible()){
					FragmentTransaction tran= getSupportFragmentManager().beginTransaction();
					tran.remove(fontFragment);
					tran.commit();

                }else if(stickerFragment!=null && stickerFragment.isVisible()){
					stickerFragment.clearSelection();
				}else if(showText==false && textView!=null){
					showText=true;
					pipContainer.removeView(textView);
					pipView.postInvalidate();
					textView=null;
				}else if(flipper.getDisplayedChild()!=2){
					switchPanel(2);
				}
			}
			if(panelIndex==2){
				updateModeButtons(-1);
				if(currentIndex==2) return;
				flipper.setInAnimation(inAnimationSecond);
				flipper.setOutAnimation(outAnimationSecond);
				flipper.setDisplayedChild(2);
			}
			
		}
	}
	
	
	Bitmap decodeMaskResource(int resId) {
		// The decoded resource is recycled inside toAlphaMask, so only the alpha copy survives.
		return toAlphaMask(BitmapFactory.decodeResource(getResources(), resId));
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////////////////////
	// ------------------------- Image from various sources --------------------------------------
	void initImageHandler() {
		imageResultHandler = new CollageSaveAction(this);
		imageResultHandler.setRefreshable(savedItemListener);
	}

	public void showStickerPanel() {
		FragmentManager fm = this.getSupportFragmentManager();
		// The fragment is found again by its tag, so repeated calls show the existing gallery
		// instead of adding a second one.
		stickerFragment = (StickerGalleryFragment) fm
				.findFragmentByTag("myStickerFragmentTag");
		if (stickerFragment == null) {
			stickerFragment = new StickerGalleryFragment();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.containerSticker1,
					stickerFragment, "myStickerFragmentTag");
			transaction.commit();

			stickerFragment.setSelectionListener(getStickerListener());
		} else {
			stickerFragment.setSelectionListener(getStickerListener());
			getSupportFragmentManager().beginTransaction().show(stickerFragment).commit();
		}
		// Tells the gallery how many stickers are already placed in stickerContainer.
		stickerFragment.setBaseCount(stickerContainer.getChildCount());
	}
	
	/**
	 * Created lazily and reused, so every gallery shown gets the same listener.
	 */
	StickerSelectionListener getStickerListener() {
		if (stickerListener == null)
			stickerListener = new StickerLoadListener(this);
		return stickerListener;
	}
	
	
	void showTextPanel() {
		// Each call builds a new editor and a new font fragment. The editor shares textData and
		// transformMatrix with this activity, and showText becomes false while it is open.
		textView = new TextEditor(context, textData, transformMatrix,
				new TextFragmentListener(this));
		textView.setApplyTextListener(new TextEditListener(this));
		showText = false;
		pipView.invalidate();
		pipContainer.addView(textView);
		// relPip2 is raised so the font fragment added to it appears above the canvas and the
		// editor.
		findViewById(R.id.relPip2).bringToFront();
		fontFragment = new TextEditFragment();
		fontFragment.setArguments(new Bundle());
		getSupportFragmentManager().beginTransaction().add(R.id.relPip2,
				fontFragment, "FONT_FRAGMENT").commit();
		fontFragment.setListener(fontListener);
	}

	public void myClickHandler(View view) {
		int id = view.getId();
		if (id == R.id.btnPipReplace) {
			CharSequence[] items = { "Foreground", "Background", "Cancel" };
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			builder.setTitle("Select Image for Replace");
			builder.setItems(items, new ReplaceClickListener(this));
			builder.create().show();
		} else if (id == R.id.btnPipSticker) {
			switchPanel(2);
			showStickerPanel();
		} else if (id == R.id.btnPipText) {
			switchPanel(2);
			showTextPanel();
		} else if (id == R.id.btnPipAdjust) {
			switchPanel(1);
			// The foreground is copied only once. Later adjustments reuse the same mutable copy,
			// which reaches EffectsActivity through the static CollageActivity.editBitmap; request
			// code 666 brings the result back into onActivityResult.
			if (adjustedBitmap == null) {
				adjustedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			CollageActivity.editBitmap = adjustedBitmap;
			startActivityForResult(new Intent(this, EffectsActivity.class), 666);
		} else if (id == R.id.btnPip) {
			switchPanel(0);
		} else if (id == R.id.btnPipForegroung) {
			backgroundMode = 0;
			updateBackgroundButtons(backgroundMode);
			pipView.invalidate();
		} else if (id == R.id.btnPipBackground) {
			backgroundMode = 1;
			updateBackgroundButtons(backgroundMode);
			pipView.invalidate();
		} else if (id == R.id.btnPipBothBg) {
			backgroundMode = 2;
			updateBackgroundButtons(backgroundMode);
			pipView.invalidate();
		} else if (id == R.id.btnPipCancel) {
			// Calls the framework's back action directly, which skips the editor-closing steps in
			// this class's onBackPressed.
			super.onBackPressed();
		} else if (id == R.id.btnPipSave) {
			// Saves right away with saveMode (3), without showing the confirm dialog.
			new SaveImageTask(this).execute(saveMode);
		}
	}

	/*
	 * Adjusted Bitmap is derived from the foreground image.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so a cancelled pick or edit leaves every
		// bitmap as it was.
		if (resultCode == RESULT_OK) {
			if (imageResultHandler == null)
				initImageHandler();
			if (requestCode == 443) {
				pendingRequestCode = 443;
				imageResultHandler.onPickResult(data);
			}
			if (requestCode == 221) {
				pendingRequestCode = 221;
				imageResultHandler.onPickResult(data);
			}
			if(requestCode==666){
				// The first result is adopted as is. Later results are drawn over the existing
				// bitmap, so the object other code already holds stays the same.
				if(adjustedBitmap == null){
					adjustedBitmap=CollageActivity.editBitmap;
				}else{
					Canvas canvas=new Canvas(adjustedBitmap);
					Paint paint=new Paint();
					canvas.drawBitmap(CollageActivity.editBitmap, 0, 0, paint);
				}
				pipView.invalidate();
			}

            // Same adopt-or-overwrite rule as 666, applied to replacedBitmap.
            if(requestCode==777){
                if(replacedBitmap == null){
                	replacedBitmap=CollageActivity.editBitmap;
                }else{
                	Canvas canvas=new Canvas(replacedBitmap);
					Paint paint=new Paint();
					canvas.drawBitmap(CollageActivity.editBitmap, 0, 0, paint);
                }
				pipView.invalidate();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Each back press closes one layer, in this order: the font fragment, then the sticker
		// selection, then the text editor, then a flipper panel other than 2. Only when none of
		// these applies does the save dialog appear.
		if(fontFragment!=null && fontFragment.isVisible()){
			FragmentTransaction tran= getSupportFragmentManager().beginTransaction();
			tran.remove(fontFragment);
			tran.commit();

		}else if(stickerFragment!=null && stickerFragment.isVisible()){
			stickerFragment.clearSelection();
		}else if(showText==false && textView!=null){
			showText=true;
			pipContainer.removeView(textView);
			pipView.postInvalidate();
			textView=null;
		}else if(flipper.getDisplayedChild()!=2){
			switchPanel(2);
		}else{
			showSaveDialog();
		}
		
	}

	@Override
	public void onDestroy() {
		// Releases the four bitmaps this activity decodes itself; the fields are nulled so they
		// cannot be drawn after recycling.
		if (mainBitmap != null) {
			mainBitmap.recycle();
		}
		mainBitmap = null;

		if (maskBitmap != null) {
			maskBitmap.recycle();
		}
		maskBitmap = null;

		if (frameBitmap != null) {
			frameBitmap.recycle();
		}
		frameBitmap = null;

		if (sourceBitmap != null) {
			sourceBitmap.recycle();
		}
		sourceBitmap = null;

		super.onDestroy();
	}

	@Override
	public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// Restores the text flag and items saved in onSaveInstanceState. Missing text data falls
		// back to an empty list.
		showText=state.getBoolean("show_text");
		textData=(ArrayList)state.getSerializable("text_data");
		if(textData==null)
			textData = new ArrayList<>();
		StickerData[] stickers = StickerData.toStickerArray(state.getParcelableArray("sticker_data_array"));
		if(stickers!=null){
			// The delete and scale icons are decoded once and shared by every restored
			// StickerView.
			Bitmap deleteIcon=BitmapFactory.decodeResource(getResources(), R.drawable.collage_main_delestick);
	    	Bitmap scaleIcon= BitmapFactory.decodeResource(getResources(), R.drawable.scale_sticker);	
			for(int i=0;i<stickers.length;i++){

				StickerView stickerView = new StickerView(context,
						 BitmapFactory.decodeResource(getResources(), stickers[i].getStickerId()),
						 stickers[i], deleteIcon, scaleIcon, stickers[i].getStickerId());
				stickerView.setStickerViewSelectedListener(stickerSelectListener);
				// stickerContainer is looked up again when null, as it is when onCreate did not
				// reach its setup branch.
				if(stickerContainer==null)
					stickerContainer=(FrameLayout)findViewById(R.id.containerSticker2);
				stickerContainer.addView(stickerView);
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("show_text", showText);
		outState.putSerializable("text_data", textData);
		// A visible font fragment is removed before the state is saved, so it is not part of the
		// saved fragment state.
		if(fontFragment!=null && fontFragment.isVisible()){
			FragmentTransaction tran= getSupportFragmentManager().beginTransaction();
			tran.remove(fontFragment);
			tran.commit();
		}
		if (stickerContainer != null && stickerContainer.getChildCount() > 0) {
			StickerData[] stickers = new StickerData[stickerContainer.getChildCount()];
			for (int i = 0; i < stickers.length; i++) {
				// Every child of stickerContainer is expected to be a StickerView; another kind of
				// view would make this cast throw.
				stickers[i] = ((StickerView) stickerContainer.getChildAt(i)).getStickerData();
			}
			outState.putParcelableArray("sticker_data_array", stickers);
		}
		super.onSaveInstanceState(outState);
	}
}
