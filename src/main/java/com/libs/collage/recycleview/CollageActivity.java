package com.libs.collage.recycleview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.libs.cd.blur.BlurHelper;
import com.libs.cd.blur.Parameter;
import com.libs.cd.layout.CollageLayout;
import com.libs.collage.text.OnTextConfirmListener;
import com.libs.collage.text.TextEditFragment;
import com.libs.collage.text.TextEditor;
import com.libs.sticker.StickerActionListener;
import com.libs.sticker.StickerGalleryFragment;
import com.libs.sticker.StickerSelectionListener;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * The collage editor: the photos handed in by the picker laid out in a CollageView, with its
 * layout, border, background, sticker and text panels. The extras hold photo_id_list and
 * photo_orientation_list, or selected_image_path, and is_scrap_book.
 */
public class CollageActivity extends FragmentActivity {
	/**
	 * The one bitmap handed to the effects screen and back.
	 */
	public static Bitmap editBitmap;

	Context context = this;
	Bitmap[] bitmaps;
	Parameter[] parameters;
	boolean freeMode;
	CollageView collageView;
	RelativeLayout collageContainer;
	FrameLayout stickerContainer;
	ArrayList stickerViewList;
	StickerGalleryFragment stickerFragment;
	StickerActionListener stickerSelectedListener = new CollageStickerListener(this);
	TextEditFragment fontFragment;
	OnTextConfirmListener textConfirmListener = new TextUpdateListener(this);
	TextEditor textLayer;
	ArrayList textList;
	boolean textOnCanvas;
	PhotoAdapter layoutAdapter;
	ArrayList patternAdapters = new ArrayList();
	int patternGroupIndex;
	View patternContainer;
	View filterLayout;
	View swapLayout;
	/** The selected photo's own menu. */
	ViewGroup subMenu;
	ViewFlipper flipper;
	SeekBar sizeSeekBar;
	AdView adView;
	InterstitialAd interstitialAd;
	Animation inFromLeft, inFromRight, outToLeft, outToRight;
	Bitmap removeBitmap, zoomBitmap;
	NinePatchDrawable shadowDrawable;
	Bitmap[] pieceOptions;
	NinePatchDrawable pieceExtras;
	int freeShape;
	RotationGestureDetector rotationDetector;
	boolean scaleWithoutPivot;
	boolean effectsPending;
	boolean swapPending;
	int editIndex, editBitmapWidth, editBitmapHeight;
	float ratioWidth = 1, ratioHeight = 1;
	int outputWidth, outputHeight;
	int screenWidth, screenHeight;
	/** The number of photos asked for, which sizes the saved picture. */
	int photoCount;
	StickerSelectionListener stickerListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collage);
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		screenWidth = outputWidth = point.x;
		screenHeight = outputHeight = point.y;

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		interstitialAd.setAdListener(new CollageAdListener(this));
		loadInterstitial();

		Bundle extras = getIntent().getExtras();
		long[] photoIds = extras.getLongArray("photo_id_list");
		photoCount = photoIds == null ? 1 : photoIds.length;
		int selectedColor = getResources().getColor(R.color.footer_color);
		layoutAdapter = new PhotoAdapter(this, CollageLayout.layoutSets[photoCount - 1], new LayerSelectListener(this),
				selectedColor, Color.TRANSPARENT, false, true);
		showList(R.id.collageLayoutList, layoutAdapter);
		// The background row: no pattern, the colour picker, then one entry per pattern group,
		// whose patterns open in the row above it.
		for (int[] group : ImageUtils.designDrawableIds) {
			patternAdapters.add(new PhotoAdapter(this, group, new FilterIndexListener(this), selectedColor,
					Color.TRANSPARENT, true, true));
		}
		RecyclerView patternList = showList(R.id.collagePatternList, null);
		patternContainer = patternList;
		showList(R.id.collageBackgroundList, new PhotoAdapter(this, ImageUtils.patternDrawableIds,
				new CollageSelectListener(this, patternList), selectedColor, Color.TRANSPARENT, true, false));
		SeekBarChangeListener seekBarListener = new SeekBarChangeListener(this);
		for (int id : new int[] {R.id.seekCollageRound, R.id.seekCollagePadding, R.id.seekbar_size, R.id.seekCollageBlur}) {
			((SeekBar) findViewById(id)).setOnSeekBarChangeListener(seekBarListener);
		}
		sizeSeekBar = (SeekBar) findViewById(R.id.seekbar_size);
		flipper = (ViewFlipper) findViewById(R.id.collageFlipper);
		subMenu = (ViewGroup) findViewById(R.id.hscCollageSubMenu);
		// Runs to the end of the menu and back, to show that it scrolls.
		HorizontalScrollView menu = (HorizontalScrollView) findViewById(R.id.hscCollageBottom);
		menu.postDelayed(new ScrollToEndTask(this, menu), 300);
		menu.postDelayed(new ScrollRightTask(this, menu), 900);
		new LoadImagesTask(this).execute(new Bundle[] {extras, savedInstanceState});
	}

	private RecyclerView showList(int id, RecyclerView.Adapter adapter) {
		RecyclerView list = (RecyclerView) findViewById(id);
		list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		list.setAdapter(adapter);
		return list;
	}

	/**
	 * The blurred background made from a photo; radius is the blur slider's value.
	 */
	static Bitmap createBackground(Context context, Bitmap source, int radius) {
		return new BlurHelper().blur(context, source, Math.max(1, radius));
	}

	public void myClickHandler(View view) {
		int id = view.getId();
		if (view.getTag() != null) {
			// A ratio button, tagged width:height.
			String[] ratio = ((String) view.getTag()).split(":");
			ratioWidth = Float.parseFloat(ratio[0]);
			ratioHeight = Float.parseFloat(ratio[1]);
			collageView.relayout(screenWidth, screenHeight);
		} else if (id == R.id.btnCollageLayout) {
			showToolbar(0);
		} else if (id == R.id.btnCollageRatio) {
			showToolbar(1);
		} else if (id == R.id.btnCollageBorder) {
			showToolbar(2);
		} else if (id == R.id.btnCollageBackground) {
			showToolbar(3);
		} else if (id == R.id.btnCollageBlur) {
			showToolbar(4);
		} else if (id == R.id.btnCollageSwap) {
			// The next two photos tapped trade places.
			showToolbar(5);
			collageView.clearSelection();
			setPending(false, true);
		} else if (id == R.id.btnCollageEffects) {
			// The next photo tapped opens in the effects screen.
			showToolbar(5);
			setPending(true, false);
		} else if (id == R.id.btnCollageEffectsPiece) {
			collageView.openEffects();
		} else if (id == R.id.btnCollageRemove) {
			askToRemove();
		} else if (id == R.id.btnCollageSticker) {
			showToolbar(5);
			showStickerPanel();
		} else if (id == R.id.btnCollageText) {
			showToolbar(5);
			showTextPanel();
		} else if (id == R.id.btnCollageCancel) {
			onBackPressed();
		} else if (id == R.id.btnCollageSave) {
			new SaveImageTask(this).execute(Integer.valueOf(3));
		}
	}

	private void setPending(boolean effects, boolean swap) {
		effectsPending = effects;
		swapPending = swap;
		filterLayout.setVisibility(effects ? View.VISIBLE : View.INVISIBLE);
		swapLayout.setVisibility(swap ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Shows panel index of the flipper: 0 layouts, 1 ratios, 2 borders, 3 background, 4 blur and
	 * 5 none, which leaves the room to the photo's own menu, stickers and text.
	 */
	void showToolbar(int index) {
		if (flipper.getDisplayedChild() != index) {
			flipper.setInAnimation(index == 5 ? inFromRight : inFromLeft);
			flipper.setOutAnimation(index == 5 ? outToLeft : outToRight);
			flipper.setDisplayedChild(index);
		}
	}

	void showStickerPanel() {
		FragmentManager fm = getSupportFragmentManager();
		stickerFragment = (StickerGalleryFragment) fm.findFragmentByTag("myStickerFragmentTag");
		if (stickerFragment == null) {
			stickerFragment = new StickerGalleryFragment();
			fm.beginTransaction().add(R.id.containerSticker1, stickerFragment, "myStickerFragmentTag").commit();
		} else {
			fm.beginTransaction().show(stickerFragment).commit();
		}
		stickerFragment.setSelectionListener(getStickerListener());
		stickerFragment.setBaseCount(stickerContainer.getChildCount());
	}

	StickerSelectionListener getStickerListener() {
		if (stickerListener == null) {
			stickerListener = new StickerLoadListener(this);
		}
		return stickerListener;
	}

	/**
	 * Opens the text fragment on a new text, over a text layer that shows the texts so far.
	 */
	void showTextPanel() {
		if (textLayer == null || textLayer.getParent() == null) {
			createTextLayer();
		}
		fontFragment = new TextEditFragment();
		fontFragment.setArguments(new Bundle());
		getSupportFragmentManager().beginTransaction().add(R.id.relativeCollage2, fontFragment, "FONT_FRAGMENT")
				.commit();
		fontFragment.setListener(textConfirmListener);
	}

	/**
	 * While the layer is up, it shows the texts and the collage leaves them out.
	 */
	void createTextLayer() {
		if (textList == null) {
			textList = new ArrayList();
		}
		textLayer = new TextEditor(context, textList, collageView.textMatrix, new FontFragmentListener(this));
		textLayer.setApplyTextListener(new CollageTextListener(this));
		textOnCanvas = false;
		collageView.invalidate();
		collageContainer.addView(textLayer);
		findViewById(R.id.relativeCollage2).bringToFront();
	}

	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
		}
	}

	void handleAdClosed() {
		loadInterstitial();
	}

	/** After a save has opened the picture, an interstitial shows if one is ready. */
	void onSaveFinished() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/** The remove handle of a scrapbook piece was let go: the piece goes, after asking. */
	void onRemoveHandleReleased() {
		askToRemove();
	}

	private void askToRemove() {
		new AlertDialog.Builder(this).setMessage("Remove this photo from the collage?")
				.setPositiveButton("Remove", new ConfirmDialogListener(this))
				.setNegativeButton("Cancel", new CancelDialogListener(this)).create().show();
	}

	/** Swap and remove need two photos or more. */
	void onSinglePhoto() {
		findViewById(R.id.btnCollageSwap).setVisibility(View.GONE);
		findViewById(R.id.btnCollageRemove).setVisibility(View.GONE);
	}

	/**
	 * Free pieces are neither swapped nor framed: swap, the borders and the page's zoom act on the
	 * grid alone.
	 */
	void setupScrapBook() {
		findViewById(R.id.btnCollageSwap).setVisibility(View.GONE);
		findViewById(R.id.btnCollageBorder).setVisibility(View.GONE);
	}

	/**
	 * One photo, as the blur tile opens it: the photo on its own blurred background, with the blur
	 * slider shown, and a short zoom to bring it in.
	 */
	void setupSingleImage() {
		onSinglePhoto();
		collageView.setBackgroundEffect(Math.min(25, ((SeekBar) findViewById(R.id.seekCollageBlur)).getProgress() / 4));
		showToolbar(4);
		collageView.startAnimation();
	}

	/** The effects screen hands the photo back in editBitmap; it keeps its old size. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 666 && resultCode == RESULT_OK && editBitmap != null) {
			bitmaps[editIndex] = Bitmap.createScaledBitmap(editBitmap, editBitmapWidth, editBitmapHeight, true);
			collageView.replaceImage(bitmaps[editIndex]);
			collageView.invalidate();
		}
	}

	/**
	 * Each press closes one thing: the text fragment, the sticker gallery, the text layer, the
	 * photo's selection; then it asks whether to save.
	 */
	@Override
	public void onBackPressed() {
		if (fontFragment != null && fontFragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().remove(fontFragment).commit();
		} else if (stickerFragment != null && stickerFragment.isVisible()) {
			stickerFragment.clearSelection();
		} else if (textLayer != null && textLayer.getParent() != null) {
			textOnCanvas = true;
			collageContainer.removeView(textLayer);
			collageView.postInvalidate();
		} else if (collageView != null && collageView.selectedIndex >= 0) {
			collageView.clearSelection();
		} else {
			new AlertDialog.Builder(context).setMessage("Would you like to save image ?").setCancelable(true)
					.setPositiveButton("Yes", new SaveImageOnClick(this))
					.setNegativeButton("Cancel", new NoOpDialogClick(this))
					.setNeutralButton("No", new FinishActivityOnClick(this)).create().show();
		}
	}
}
