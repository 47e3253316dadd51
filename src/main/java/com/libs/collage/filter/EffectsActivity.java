/*
 * Previews GPUImage filters on the bitmap held in CollageActivity.editBitmap. onCreate binds the
 * views and shows the source in a GPUImageView, with an unfiltered ImageView kept hidden. It then
 * renders one bordered 100-pixel thumbnail per filter type as the background of its button, and
 * gives every control a listener object holding this activity. Each filter button's listener calls
 * applyFilter, which swaps the live filter only when its class changes and restarts the seek bar
 * and a FilterAdjuster at the midpoint. applyFilter reads filterSeekBar and gpuImageView, so it
 * can run only after onCreate has bound them.
 */
package com.libs.collage.filter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.libs.collage.recycleview.CollageActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * The Class EffectsActivity.
 */
public class EffectsActivity extends Activity {

	/** Shows the filtered image. */
	GPUImageView gpuImageView;
	
	/** Unfiltered image shown while comparing. */
	ImageView previewImageView;
	
	/** The revealAnimation. */
	private Animation revealAnimation;
	
	/** The RelativeLayout. */
	private RelativeLayout bottomLayout;
	
	/** The Filter Adjuster. */
	FilterAdjuster filterAdjuster;
	
	/** Bitmap Image. */
	private Bitmap filteredBitmap;
	
	/** Done and compare buttons. */
	private ImageButton doneButton, compareButton;
	
	/** Source image. */
	private Bitmap sourceBitmap;
	
	/** SeekBar. */
	private SeekBar filterSeekBar;
	
	/** Header text. */
	private TextView headerText;
	
	/** Filter's Buttons. */
	private Button sepiaButton, hueButton, pixelationButton, grayscaleButton,
		gammaButton, posterizeButton, embossButton, highlightShadowButton,
		rgbButton, monochromeButton, whiteBalanceButton, vignetteButton,
		toneCurveButton, lookupAmatorkaButton, gaussianBlurButton,
		dilationButton, kuwaharaButton, rgbDilationButton, toonButton,
		bulgeDistortionButton, exposureButton, swirlButton, falseColorButton,
		colorBalanceButton, levelsFilterMinButton;

	/** GPU Image. */
	private GPUImage gpuImage;

	/** Current Filter. */
	private GPUImageFilter currentFilter;

	/**
	 * Returns a new bitmap, borderSize pixels larger on every side and filled with color, with bmp
	 * drawn at the inset. Example: a 100x100 thumbnail with border 3 becomes 106x106. The result
	 * keeps the input's config, and the input bitmap is not drawn on.
	 */
	private Bitmap addBorder(final Bitmap bmp, final int borderSize,
			final int color) {
		final Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth()
				+ borderSize * 2, bmp.getHeight() + borderSize * 2,
				bmp.getConfig());
		final Canvas canvas = new Canvas(bmpWithBorder);
		// Fill first, so the image drawn next covers everything except the border strip.
		canvas.drawColor(color);
		canvas.drawBitmap(bmp, borderSize, borderSize, null);
		return bmpWithBorder;
	}

	/** The apply filter method used to set the filter on image. */
	final void applyFilter(final GPUImageFilter mFilter) {

		// The filter is replaced when none is set yet, or when a non-null filter of a different
		// class arrives. Clicking the active filter's button again leaves the filter and the seek
		// bar position as they were. While no filter is set, even a null argument is stored.
		if (currentFilter == null
				|| (mFilter != null && !currentFilter.getClass().equals(
						mFilter.getClass()))) {
			currentFilter = mFilter;
			gpuImageView.setFilter(currentFilter);
			// A new FilterAdjuster wraps each new filter; the seek bar is shown only when that
			// adjuster reports the filter adjustable.
			filterAdjuster = new FilterAdjuster(currentFilter);
			filterSeekBar.setVisibility(filterAdjuster.isAdjustable() ? View.VISIBLE
					: View.GONE);
			// Every switch restarts at 50, the midpoint, and pushes that value through the
			// adjuster, so the filter's parameter matches the bar before the render.
			filterSeekBar.setProgress(50);
			filterAdjuster.adjust(filterSeekBar.getProgress());
			gpuImageView.requestRender();
		}

	}

	/**
	 * Generate Filter Thumbnails.
	 */
	@SuppressLint("NewApi")
	public void generateFilterThumbnails() {
		// One centre-cropped 100x100 copy of the source feeds all 25 thumbnails. Each filter
		// therefore sees the unfiltered image, never the previous filter's output, and the
		// full-size bitmap is never filtered here.
		Bitmap filteredForThumbnails = ThumbnailUtils.extractThumbnail(sourceBitmap,
				100, 100);

		// A single offscreen GPUImage is reused; each setFilter replaces the previous filter
		// before the next getBitmapWithFilterApplied call.
		gpuImage = new GPUImage(getApplicationContext());
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.SEPIA));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		// A 3-pixel white border turns each 100x100 thumbnail into 106x106.
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		// setBackground exists only from API 16 (Jelly Bean), so older devices take the deprecated
		// setBackgroundDrawable; the same split repeats for every button below.
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			sepiaButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			sepiaButton
					.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
		}

		// Thumbnails follow the btnfilter1 to btnfilter25 order that onCreate binds, so each
		// button's background shows the same FilterType its click listener later applies.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.HUE));
		// filteredBitmap is overwritten at every step; earlier thumbnails live on only inside the
		// BitmapDrawables handed to their buttons.
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			hueButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			hueButton.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.PIXELATION));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			pixelationButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			pixelationButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		// Fourth thumbnail, on btnfilter4; GrayscaleClickListener applies the same type when that
		// button is clicked.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.GRAYSCALE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			grayscaleButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			grayscaleButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.GAMMA));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			gammaButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			gammaButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.POSTERIZE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			posterizeButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			posterizeButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		// Seventh thumbnail, on btnfilter7, matched by EmbossClickListener.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.EMBOSS));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			embossButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			embossButton
					.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
		}

		// Eighth thumbnail, on btnfilter8; HighlightShadowClickListener applies
		// FilterType.HIGHLIGHT_SHADOW to the full image for this button.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.HIGHLIGHT_SHADOW));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			highlightShadowButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			highlightShadowButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		// Ninth thumbnail, on btnfilter9, matched by RgbClickListener.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.RGB));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			rgbButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			rgbButton.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.MONOCHROME));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			monochromeButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			monochromeButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.WHITE_BALANCE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			whiteBalanceButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			whiteBalanceButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.VIGNETTE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			vignetteButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			vignetteButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.TONE_CURVE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			toneCurveButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			toneCurveButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		// Fourteenth thumbnail, on btnfilter14, matched by LookupAmatorkaClickListener.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.LOOKUP_AMATORKA));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			lookupAmatorkaButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			lookupAmatorkaButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.GAUSSIAN_BLUR));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			gaussianBlurButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			gaussianBlurButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.DILATION));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			dilationButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			dilationButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.KUWAHARA));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			kuwaharaButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			kuwaharaButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.RGB_DILATION));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			rgbDilationButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			rgbDilationButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		// Nineteenth thumbnail, on btnfilter19, matched by ToonClickListener.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.TOON));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			toonButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			toonButton.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.BULGE_DISTORTION));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			bulgeDistortionButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			bulgeDistortionButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.EXPOSURE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			exposureButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			exposureButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.SWIRL));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			swirlButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
					filteredBitmap));
		} else {
			swirlButton.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.FALSE_COLOR));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			falseColorButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			falseColorButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.COLOR_BALANCE));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			colorBalanceButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			colorBalanceButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

		// Last of the 25. Afterwards filteredBitmap keeps this thumbnail and gpuImage keeps
		// LEVELS_FILTER_MIN as its filter.
		gpuImage.setFilter(FilterFactory.createFilter(this, FilterType.LEVELS_FILTER_MIN));
		filteredBitmap = gpuImage.getBitmapWithFilterApplied(filteredForThumbnails);
		filteredBitmap = addBorder(filteredBitmap, 3, Color.WHITE);
		if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN) {
			levelsFilterMinButton.setBackgroundDrawable(new BitmapDrawable(
					getResources(), filteredBitmap));
		} else {
			levelsFilterMinButton.setBackground(new BitmapDrawable(getResources(),
					filteredBitmap));
		}

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first here, yet requestWindowFeature still comes before
		// setContentView, which is the order Android requires.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full Screen ...
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Show Screen View ...
		setContentView(R.layout.activity_effects);

		// The bottom bar is hidden at once and made visible with the anim_1 animation later in
		// this method, after the views are bound.
		bottomLayout = (RelativeLayout) findViewById(R.id.relGalleryBottom);
		bottomLayout.setVisibility(View.INVISIBLE);

		gpuImageView = (GPUImageView) findViewById(R.id.gpuImage);
		doneButton = (ImageButton) findViewById(R.id.ibFilterDone);
		// Set to 50 here so the bar matches the midpoint that applyFilter restores on every filter
		// switch.
		filterSeekBar = (SeekBar) findViewById(R.id.seekFilter);
		// default filter level
		filterSeekBar.setProgress(50);
		headerText = (TextView) findViewById(R.id.txtFilterHeader);
		compareButton = (ImageButton) findViewById(R.id.ibFilterCompare);
		// The ImageView comes from id gpuImageView and the GPUImageView from id gpuImage; the
		// ImageView holds the unfiltered original.
		previewImageView = (ImageView) findViewById(R.id.gpuImageView);

		// Buttons Initialize ...
		sepiaButton = (Button) findViewById(R.id.btnfilter1);
		// Button ids btnfilter1 to btnfilter25 map to fields in the same order that
		// generateFilterThumbnails fills backgrounds and that listeners are attached below.
		hueButton = (Button) findViewById(R.id.btnfilter2);
		pixelationButton = (Button) findViewById(R.id.btnfilter3);
		grayscaleButton = (Button) findViewById(R.id.btnfilter4);
		gammaButton = (Button) findViewById(R.id.btnfilter5);
		posterizeButton = (Button) findViewById(R.id.btnfilter6);
		embossButton = (Button) findViewById(R.id.btnfilter7);
		highlightShadowButton = (Button) findViewById(R.id.btnfilter8);
		rgbButton = (Button) findViewById(R.id.btnfilter9);
		monochromeButton = (Button) findViewById(R.id.btnfilter10);
		whiteBalanceButton = (Button) findViewById(R.id.btnfilter11);
		vignetteButton = (Button) findViewById(R.id.btnfilter12);
		toneCurveButton = (Button) findViewById(R.id.btnfilter13);
		lookupAmatorkaButton = (Button) findViewById(R.id.btnfilter14);
		gaussianBlurButton = (Button) findViewById(R.id.btnfilter15);
		dilationButton = (Button) findViewById(R.id.btnfilter16);
		kuwaharaButton = (Button) findViewById(R.id.btnfilter17);
		rgbDilationButton = (Button) findViewById(R.id.btnfilter18);
		toonButton = (Button) findViewById(R.id.btnfilter19);
		bulgeDistortionButton = (Button) findViewById(R.id.btnfilter20);
		exposureButton = (Button) findViewById(R.id.btnfilter21);
		swirlButton = (Button) findViewById(R.id.btnfilter22);
		falseColorButton = (Button) findViewById(R.id.btnfilter23);
		colorBalanceButton = (Button) findViewById(R.id.btnfilter24);
		levelsFilterMinButton = (Button) findViewById(R.id.btnfilter25);

		// Filters Animation ...
		revealAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_1);

		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.startAnimation(revealAnimation);
		
		// The bitmap comes from CollageActivity's static field and must be set before this
		// activity starts; a null value fails at getWidth below. The same object is used for both
		// views, not a copy.
		sourceBitmap = CollageActivity.editBitmap;

		// The ratio is width over height as a float: a 1200x800 source gives 1.5, so the view's
		// shape follows the image.
		gpuImageView.setRatio((float) sourceBitmap.getWidth()
				/ sourceBitmap.getHeight());
		gpuImageView.setImage(sourceBitmap);
		previewImageView.setImageBitmap(sourceBitmap);
		// The original stays hidden, leaving the filtered view in sight; the compare button's
		// touch listener is wired at the end of onCreate.
		previewImageView.setVisibility(View.INVISIBLE);

		// Generate All Filters Image View ...
		generateFilterThumbnails();

		// Filters Effect Apply Click Event ...

		sepiaButton.setOnClickListener(new SepiaClickListener(this));

		// Each listener keeps a reference to this activity and calls applyFilter with its own
		// FilterType, then requests a render.
		hueButton.setOnClickListener(new HueClickListener(this));

		pixelationButton.setOnClickListener(new PixelationClickListener(this));

		grayscaleButton.setOnClickListener(new GrayscaleClickListener(this));

		gammaButton.setOnClickListener(new GammaClickListener(this));

		posterizeButton.setOnClickListener(new PosterizeClickListener(this));

		embossButton.setOnClickListener(new EmbossClickListener(this));

		highlightShadowButton.setOnClickListener(new HighlightShadowClickListener(this));

		rgbButton.setOnClickListener(new RgbClickListener(this));

		monochromeButton.setOnClickListener(new MonochromeClickListener(this));

		whiteBalanceButton.setOnClickListener(new WhiteBalanceClickListener(this));

		vignetteButton.setOnClickListener(new VignetteClickListener(this));

		toneCurveButton.setOnClickListener(new ToneCurveClickListener(this));

		lookupAmatorkaButton.setOnClickListener(new LookupAmatorkaClickListener(this));

		gaussianBlurButton.setOnClickListener(new GaussianBlurClickListener(this));

		dilationButton.setOnClickListener(new DilationClickListener(this));

		kuwaharaButton.setOnClickListener(new KuwaharaClickListener(this));

		rgbDilationButton.setOnClickListener(new RgbDilationClickListener(this));

		toonButton.setOnClickListener(new ToonClickListener(this));

		bulgeDistortionButton.setOnClickListener(new BulgeDistortionClickListener(this));

		exposureButton.setOnClickListener(new ExposureClickListener(this));

		swirlButton.setOnClickListener(new SwirlClickListener(this));

		falseColorButton.setOnClickListener(new FalseColorClickListener(this));

		colorBalanceButton.setOnClickListener(new ColorBalanceClickListener(this));

		levelsFilterMinButton.setOnClickListener(new LevelsFilterMinClickListener(this));

		// Set Event On FilterSeekBar ...
		filterSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));

		// Set Event On Save/Confirm Button ...
		doneButton.setOnClickListener(new ConfirmClickListener(this));

		// Set Touch Event On Compare Button ...
		compareButton.setOnTouchListener(new BeforeAfterTouchListener(this));

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Only the default behaviour; nothing is reloaded or re-rendered on resume.
		super.onResume();
	}

}
