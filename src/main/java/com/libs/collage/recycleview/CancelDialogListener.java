/*
 * Dialog button handler whose click does nothing, so choosing it leaves the collage and its pieces
 * as they were.
 */
package com.libs.collage.recycleview;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	final CollageActivity activity;
	CancelDialogListener(CollageActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do on cancel.
	}

}
