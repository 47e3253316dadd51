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
	public void onItemClick(AdapterView<?> a, View v, int p, long l) {
		
		// p indexes fontPaths directly, matching the adapter's row order.
		Typeface tf = FontCache.loadTypeface(owner.activity, owner.fontPaths[p]);
		
		if(tf != null) {
			// Setup current typeface
			owner.previewView.setTypeface(tf);
		}
		
		// The font path is stored even when loading failed and the preview kept its old typeface.
		owner.currentText.setFont(owner.fontPaths[p], owner.activity);	
	}

}
