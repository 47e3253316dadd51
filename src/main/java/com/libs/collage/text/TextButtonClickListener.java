package com.libs.collage.text;

import android.app.Activity;
import android.view.View;

import com.libs.cd.colorpicker.OptionDialog;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * This callback is called when user clicks on various
 * buttons like btnTxtColor, txtTextOk etc.
 */
class TextButtonClickListener implements View.OnClickListener {

	final TextEditor owner;

	TextButtonClickListener(TextEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		owner.initialize((Activity)this.owner.context);
		
		// Get id of the clicked view
		int id = v.getId();
		
		if(id == R.id.btnTxtColor) 
		{
			// This button is clicked to choose a colour for the text
			
			OptionDialog dialog = new OptionDialog(owner.context);
			dialog.setOnColorPickedListener(new TextColorCallback(this));
			dialog.show();
		}
		else if(id == R.id.txtTextOk) 
		{
			// This button is clicked to finalize the editing of
			// a sticker. 
			
			// placeholder preview texts are removed
			for (int i = 0; i < owner.texts.size(); i++) {
				// Matched exactly and case-sensitively, so only the untouched placeholder is
				// dropped on OK.
				if (owner.texts.get(i).text.compareTo("Preview Text") == 0) 
				{
					owner.texts.remove(i);
					// Step back one index after a removal so the element that shifted into slot i
					// is checked too.
					i--;
				}
	    	}
			
			owner.listener.onTextsChanged(owner.texts);
		} 
		else if(id ==R.id.txtTextCancel) 
		{
			// Cancel rebuilds texts from backupTexts element by element, keeping the backup's
			// order.
			owner.texts.clear();
			
			for (int i = 0; i < owner.backupTexts.size(); i++) 
			{
				owner.texts.add(owner.backupTexts.get(i));
	    	}
			
			owner.listener.onTextsCancelled();
		}
		else if(id ==R.id.ibMoreText) 
		{
			owner.openTextEditor(null);
		} 
	}

}
