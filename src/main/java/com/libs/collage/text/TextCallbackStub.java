package com.libs.collage.text;

/**
 * A dummy call back.
 */
class TextCallbackStub implements TextCallbackMarker {

	final TextEditor owner;

	/**
	 * Holds the owning editor; the class adds nothing beyond the marker interface.
	 */
	TextCallbackStub(TextEditor owner) {
		this.owner = owner;
	}

}
