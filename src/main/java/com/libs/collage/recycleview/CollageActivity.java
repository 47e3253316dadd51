package com.libs.collage.recycleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;
import com.libs.cd.blur.BlurHelper;
import com.libs.cd.blur.Parameter;
import com.libs.collage.text.OnTextConfirmListener;
import com.libs.collage.text.TextEditFragment;
import com.libs.collage.text.TextEditor;
import com.libs.sticker.StickerActionListener;
import com.libs.sticker.StickerGalleryFragment;
import com.libs.sticker.StickerSelectionListener;

import java.util.ArrayList;

/**
 * The collage editor: the photos handed in by the picker laid out in a CollageView, with its
 * layout, border, background, sticker and text panels.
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
	StickerActionListener stickerSelectedListener;
	TextEditFragment fontFragment;
	OnTextConfirmListener textConfirmListener;
	TextEditor textLayer;
	ArrayList textList;
	boolean textOnCanvas;
	PhotoAdapter layoutAdapter;
	ArrayList patternAdapters;
	int patternGroupIndex;
	View patternContainer;
	View pieceToolbar;
	View effectsHint;
	View swapHint;
	View filterLayout;
	View swapLayout;
	ViewGroup subMenu;
	ViewFlipper flipper;
	SeekBar sizeSeekBar;
	AdView adView;
	Animation anim2, anim3, anim5, anim6;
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
	int sizeSource;
	StickerSelectionListener stickerListener;

	/**
	 * The blurred background made from a photo; radius is the blur slider's value.
	 */
	static Bitmap createBackground(Context context, Bitmap source, int radius) {
		return new BlurHelper().blur(context, source, Math.max(1, radius));
	}

	StickerSelectionListener getStickerListener() {
		if (stickerListener == null) {
			stickerListener = new StickerLoadListener(this);
		}
		return stickerListener;
	}

	void createTextLayer() {
	}

	void handleAdClosed() {
	}

	void onCornerTouchReleased() {
	}

	void onSaveFinished() {
	}

	void onSinglePhoto() {
	}

	void setupScrapBook() {
	}

	void setupSingleImage() {
	}

	void showToolbar(int index) {
	}
}
