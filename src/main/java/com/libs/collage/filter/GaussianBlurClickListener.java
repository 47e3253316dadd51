package com.libs.collage.filter;

import android.view.View;

class GaussianBlurClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    GaussianBlurClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for GAUSSIAN_BLUR on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.GAUSSIAN_BLUR));
        activity.gpuImageView.requestRender();
    }
}
