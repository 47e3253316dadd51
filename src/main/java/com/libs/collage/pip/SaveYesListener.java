/*
 * Serves as the save dialog's Yes button by starting a SaveImageTask for the activity with its
 * saveYesMode value (4).
 */
package com.libs.collage.pip;

import android.content.DialogInterface;

class SaveYesListener implements
		DialogInterface.OnClickListener {
	final PipActivity activity;

	SaveYesListener(PipActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new SaveImageTask(activity).execute(activity.saveYesMode);
	}
}
