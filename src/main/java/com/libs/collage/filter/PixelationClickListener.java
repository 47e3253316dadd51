package com.libs.collage.filter;

import android.view.View;

class PixelationClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    PixelationClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for PIXELATION on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity, FilterType.PIXELATION));
        activity.gpuImageView.requestRender();
    }
}
