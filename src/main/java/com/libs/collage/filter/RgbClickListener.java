/*
 * Applies FilterType.RGB to EffectsActivity's live preview when its thumbnail button is clicked,
 * then asks for a new render.
 */
package com.libs.collage.filter;

import android.view.View;

class RgbClickListener implements View.OnClickListener {
	final EffectsActivity activity;

	RgbClickListener(EffectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.applyFilter(FilterFactory.createFilter(activity, FilterType.RGB));
		activity.gpuImageView.requestRender();
	}

}
