package com.libs.collage.text;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {

	final TextEditFragment owner;

	EditTextWatcher(TextEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable txt) {
		
		// Keeps the cursor at the end after every change.
		owner.inputField.setSelection(owner.inputField.getText().length());
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int st, int co, int a) {
	}

	@Override
	public void onTextChanged(CharSequence cs, int s, int b, int c) {
		
		// An empty box shows the placeholder in the preview, which the OK button then rejects.
		if(cs.toString().compareToIgnoreCase("") != 0)
		{
			owner.previewView.setText(cs.toString());
		}
		else {
			owner.previewView.setText("Preview Text");
		}
		
		owner.inputField.setSelection(owner.inputField.getText().length());
	
	}

}
