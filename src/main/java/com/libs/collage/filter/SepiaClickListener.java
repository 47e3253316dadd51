/*
 * Applies sepia through applyFilter on click; a new filter is built each time and dropped when
 * sepia is already active.
 */
package com.libs.collage.filter;

import android.view.View;

class SepiaClickListener implements View.OnClickListener {
	final EffectsActivity activity;

	SepiaClickListener(EffectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.applyFilter(FilterFactory.createFilter(activity, FilterType.SEPIA));
		activity.gpuImageView.requestRender();
	}

}
