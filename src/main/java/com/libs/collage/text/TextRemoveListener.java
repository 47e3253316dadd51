package com.libs.collage.text;

/**
 * Handler for removal of a sticker.
 */
interface TextRemoveListener {
	
	/**
	 * Takes no arguments, so the implementation decides which sticker to remove.
	 */
	void onRemove();
	
}
