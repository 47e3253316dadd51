package com.libs.collage.filter;

import android.view.View;

class VignetteClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    VignetteClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for VIGNETTE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory
                .createFilter(activity, FilterType.VIGNETTE));
        activity.gpuImageView.requestRender();
    }
}
