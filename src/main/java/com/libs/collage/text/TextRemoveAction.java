/*
 * Removes the selected text sticker from the container, the sticker list and the text list, then
 * selects the last remaining sticker.
 */
package com.libs.collage.text;

/**
 * This callback is called when removal of text 
 * sticker is initiated.
 * 
 */
class TextRemoveAction implements TextRemoveListener {

	final TextEditor owner;

	TextRemoveAction(TextEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRemove() {

		if (!owner.textViews.isEmpty()) {
			
			TextSticker sticker = (TextSticker)(owner.textViews.get(owner.selectedIndex));
			
			owner.container.removeView(sticker);
			owner.textViews.remove(sticker);
			owner.texts.remove(sticker.textData);
			// Becomes -1 when no stickers remain; the next check avoids using it.
			owner.selectedIndex = owner.textViews.size() - 1;
			
			if (!owner.textViews.isEmpty()) {
				((TextSticker)(owner.textViews.get(owner.selectedIndex))).setTextSelected(true);
			}
		}

	}
}
