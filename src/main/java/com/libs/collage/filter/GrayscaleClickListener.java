package com.libs.collage.filter;

import android.view.View;

class GrayscaleClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    GrayscaleClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for GRAYSCALE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.GRAYSCALE));
        activity.gpuImageView.requestRender();
    }
}
