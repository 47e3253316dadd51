package com.libs.collage.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * The on-canvas text layer: one TextSticker a text, over a bar of Cancel, colour, more and OK
 * buttons. It edits the shared text list in place and keeps a copy of it, which Cancel restores.
 */
public class TextEditor extends FrameLayout {
	Context context;
	ArrayList<TextData> texts;
	ArrayList<TextData> backupTexts;
	ArrayList textViews = new ArrayList();
	int selectedIndex = -1;
	FrameLayout container;
	Matrix transformMatrix;
	TextListListener listener;
	OnTextUpdateListener updateListener;
	TextRemoveListener removeListener = new TextRemoveAction(this);
	Bitmap removeBitmap;
	Bitmap scaleBitmap;

	public TextEditor(Context context, ArrayList texts, Matrix transformMatrix, OnTextUpdateListener updateListener) {
		super(context);
		this.context = context;
		this.texts = texts;
		this.backupTexts = new ArrayList<TextData>(texts);
		this.transformMatrix = transformMatrix;
		this.updateListener = updateListener;
		LayoutInflater.from(context).inflate(R.layout.text_editor, this, true);
		container = (FrameLayout) findViewById(R.id.textStickerContainer);
		View.OnClickListener buttons = new TextButtonClickListener(this);
		for (int id : new int[] {R.id.txtTextCancel, R.id.btnTxtColor, R.id.ibMoreText, R.id.txtTextOk}) {
			findViewById(id).setOnClickListener(buttons);
		}
		removeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.collage_main_delestick);
		scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scale_sticker);
		for (TextData data : this.texts) {
			addSticker(data);
		}
	}

	public void setApplyTextListener(TextListListener listener) {
		this.listener = listener;
	}

	void initialize(Activity activity) {
		context = activity;
	}

	/**
	 * Opens the text fragment on a text, or on a new one when data is null.
	 */
	void openTextEditor(TextData data) {
		updateListener.onTextUpdated(data);
	}

	/**
	 * Adds a confirmed text, unless it is already on the layer, and redraws the texts.
	 */
	public void addTextData(TextData data) {
		if (!texts.contains(data)) {
			texts.add(data);
			addSticker(data);
		}
		for (Object sticker : textViews) {
			((View) sticker).invalidate();
		}
	}

	private void addSticker(TextData data) {
		TextSticker sticker = new TextSticker(this, data);
		container.addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		textViews.add(sticker);
		select(sticker);
	}

	/** Selects one text, whose handles then show, and deselects the others. */
	void select(TextSticker sticker) {
		for (Object view : textViews) {
			((TextSticker) view).setTextSelected(view == sticker);
		}
		selectedIndex = textViews.indexOf(sticker);
	}
}
