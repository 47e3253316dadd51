/*
 * Forwards refresh calls from CollageSaveAction to checkPickedImage on the owning
 * BaseCameraActivity.
 */
package com.libs.cd.camera;

import com.libs.gallery.saveditem.Refreshable;

class CameraCallback implements Refreshable {
	final BaseCameraActivity activity;

	CameraCallback(BaseCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refresh() {
		activity.checkPickedImage();
	}
}
