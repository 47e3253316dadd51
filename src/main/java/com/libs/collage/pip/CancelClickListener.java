/*
 * Serves as the save dialog's Cancel button with an empty click handler, so the dialog only closes
 * and editing continues.
 */
package com.libs.collage.pip;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final PipActivity activity;

	CancelClickListener(PipActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
