package com.libs.collage.filter;

import android.view.View;

class HueClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    HueClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for HUE on every click, and requestRender() follows applyFilter
        // each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.HUE));
        activity.gpuImageView.requestRender();
    }
}
