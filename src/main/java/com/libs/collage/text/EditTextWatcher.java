/*
 * Mirrors each edit of the fragment's input field into its preview view and moves the cursor to
 * the end of the input after every change.
 */
package com.libs.collage.text;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {

	final TextEditFragment owner;

	EditTextWatcher(TextEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		owner.inputField.setSelection(owner.inputField.getText().length());
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// An empty input shows the "Preview Text" placeholder instead of a blank preview.
		if(s.toString().compareToIgnoreCase("") != 0)
		{
			owner.previewView.setText(s.toString());
		}
		else {
			owner.previewView.setText("Preview Text");
		}
		
		owner.inputField.setSelection(owner.inputField.getText().length());
	
	}

}
