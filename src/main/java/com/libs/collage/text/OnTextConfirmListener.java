package com.libs.collage.text;

/**
 * The listener which the client will have to
 * register before using this API.
 */
public interface OnTextConfirmListener {
	/**
	 * Receives the fragment's own TextData once OK accepts non-placeholder text.
	 */
	void onTextConfirmed(TextData data);
}
