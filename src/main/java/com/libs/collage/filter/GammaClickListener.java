package com.libs.collage.filter;

import android.view.View;

class GammaClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    GammaClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for GAMMA on every click, and requestRender() follows applyFilter
        // each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.GAMMA));
        activity.gpuImageView.requestRender();
    }
}
