package com.libs.collage.filter;

import android.view.View;

class RgbDilationClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    RgbDilationClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for RGB_DILATION on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.RGB_DILATION));
        activity.gpuImageView.requestRender();
    }
}
