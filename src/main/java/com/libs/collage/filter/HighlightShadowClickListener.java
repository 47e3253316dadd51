/*
 * Applies FilterType.HIGHLIGHT_SHADOW through EffectsActivity.applyFilter when its thumbnail
 * button is clicked, then asks the preview to render again.
 */
package com.libs.collage.filter;

import android.view.View;

class HighlightShadowClickListener implements View.OnClickListener {
	final EffectsActivity activity;

	HighlightShadowClickListener(EffectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.applyFilter(FilterFactory.createFilter(activity,
				FilterType.HIGHLIGHT_SHADOW));
		activity.gpuImageView.requestRender();
	}

}
