/*
 * Sets a picked colour on the selected text sticker; the emptiness check stops a lookup by
 * selectedIndex when no stickers exist.
 */
package com.libs.collage.text;

import com.libs.cd.colorpicker.OptionListener;

class TextColorCallback implements OptionListener {
	
	final TextButtonClickListener owner;

	TextColorCallback(TextButtonClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onColorPicked(int color) {
		if (!owner.owner.textViews.isEmpty()) {
			((TextSticker)(owner.owner.textViews.get(owner.owner.selectedIndex))).setTextColor(color);
		}
	}

}
