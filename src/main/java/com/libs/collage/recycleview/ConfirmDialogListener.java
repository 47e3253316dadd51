/*
 * Dialog button handler that removes the collage view's selected piece; the index is read when the
 * button is clicked, not when the listener is built.
 */
package com.libs.collage.recycleview;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener{

	final CollageActivity activity;
	ConfirmDialogListener(CollageActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.collageView.removePiece(activity.collageView.selectedIndex, activity.screenWidth, activity.screenWidth);
	}

}
