/*
 * Callback interface with a single method receiving a TextData object.
 */
package com.libs.collage.text;

public interface OnTextUpdateListener {
	void onTextUpdated(TextData data);
}
