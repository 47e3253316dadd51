package com.libs.collage.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.libs.cd.colorpicker.OptionDialog;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * Handles clicks on the preview text, the OK button
 * and the colour button of the text edit fragment.
 */
class FragmentClickListener implements View.OnClickListener {

	final TextEditFragment owner;

	FragmentClickListener(TextEditFragment owner) {
		this.owner = owner;
	}
	
	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		
		int id = v.getId();
		
		if(id == R.id.textEnterTextMsg) {
			// user has clicked preview area
			// this means editing is required
			
			/** Show input keyboard **/
			owner.inputField.requestFocusFromTouch();
			InputMethodManager lManager = (InputMethodManager)owner.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			lManager.showSoftInput(owner.inputField, 0);

			/** Copy current text to edit text box **/

			String preview = owner.previewView.getText().toString();
			
			// The comparison ignores case, so any casing of the placeholder counts as no input.
			if(preview.compareToIgnoreCase("Preview Text") != 0)
			{
				owner.inputField.setText(preview);
				// Puts the cursor after the copied text.
				owner.inputField.setSelection(owner.inputField.getText().length());
			}
			else {
				owner.inputField.setText("");
			}
			
			// Run the delayed focus task
			new Handler().postDelayed(new ShowSoftInputTask(this), 200);
			
		}
		else if(id == R.id.btnTxtOk) {
			// user has confirmed the edited text
			
			String preview = owner.previewView.getText().toString();
			
			// Only non-empty text other than the placeholder is confirmed; anything else shows a
			// toast.
			if(preview.compareToIgnoreCase("Preview Text") != 0 && preview.length() != 0)
			{
				
				if(preview.length() == 0) {
					owner.currentText.text = "Preview Text";	
				}
				else {
					/** Copy preview text to the edited text data **/
					owner.currentText.text = preview;
				}

				/** Clear input and hide keyboard **/
				owner.inputField.setText("");
				// Fields are cleared and the keyboard hidden before the listener is notified.
				owner.previewView.setText("");
				
				InputMethodManager lManager = (InputMethodManager)owner.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				lManager.hideSoftInputFromWindow(owner.inputField.getWindowToken(), 0);

				// Notify parent
				owner.listener.onTextConfirmed(owner.currentText);
			}
			else
			{
				
				// Fetched again when unset, since the toast needs a context.
				if(owner.activity == null) {
					owner.activity = owner.getActivity();
				}
				
				Toast toast = Toast.makeText(owner.activity, owner.getString(R.string.edit_text), Toast.LENGTH_LONG);
			    // Centres the toast and halves its default offsets.
			    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
			    toast.show();
			}
		}
		else if(id == R.id.btnTxtColor) 
		{		
			OptionDialog dialog = new OptionDialog(owner.activity);
			dialog.setOnColorPickedListener(new FragmentColorCallback(this));
			dialog.show();
		}
		
	}
}
