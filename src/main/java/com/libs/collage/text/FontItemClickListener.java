/*
 * Applies a font picked from the grid: the preview view gets the cached typeface when one loads,
 * and the edited text data records the font path either way.
 */
package com.libs.collage.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {

	final TextEditFragment owner;

	FontItemClickListener(TextEditFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// position indexes fontPaths directly, matching the adapter's row order.
		Typeface tf = FontCache.loadTypeface(owner.activity, owner.fontPaths[position]);
		
		// Null leaves the preview's current font.
		if(tf != null) {
			// Setup current typeface
			owner.previewView.setTypeface(tf);
		}
		
		owner.currentText.setFont(owner.fontPaths[position], owner.activity);	
	}

}
