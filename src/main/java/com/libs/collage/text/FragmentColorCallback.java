/*
 * Applies a colour picked in the dialog to both the fragment's preview view and the paint of the
 * edited text data.
 */
package com.libs.collage.text;

import com.libs.cd.colorpicker.OptionListener;

class FragmentColorCallback implements OptionListener {

	final FragmentClickListener owner;

	FragmentColorCallback(FragmentClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onColorPicked(int color) {
		
		owner.owner.previewView.setTextColor(color);
		owner.owner.currentText.paint.setColor(color);	
		
	}

}
