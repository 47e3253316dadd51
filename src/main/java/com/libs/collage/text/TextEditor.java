package com.libs.collage.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The on-canvas text layer: one TextSticker a text. It edits the shared text list in place and
 * keeps a copy of it, which Cancel restores.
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

	public TextEditor(Context context, ArrayList texts, Matrix transformMatrix, OnTextUpdateListener updateListener) {
		super(context);
		this.context = context;
		this.texts = texts;
		this.backupTexts = new ArrayList<TextData>(texts);
		this.transformMatrix = transformMatrix;
		this.updateListener = updateListener;
		container = this;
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
	 * Adds a confirmed text, unless it is already on the layer.
	 */
	public void addTextData(TextData data) {
		if (!texts.contains(data)) {
			texts.add(data);
			addSticker(data);
		}
		invalidate();
	}

	private void addSticker(TextData data) {
		TextSticker sticker = new TextSticker(context, data);
		container.addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		textViews.add(sticker);
		selectedIndex = textViews.size() - 1;
	}
}
