package com.libs.collage.text;

import java.util.ArrayList;

/**
 * Told by the text layer when its texts are confirmed (OK) or the editing is cancelled.
 */
public interface TextListListener {
	void onTextsChanged(ArrayList texts);

	void onTextsCancelled();
}
