package com.libs.collage.filter;

import android.view.View;

class ToonClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    ToonClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for TOON on every click, and requestRender() follows applyFilter
        // each time.
        activity.applyFilter(FilterFactory
                .createFilter(activity, FilterType.TOON));
        activity.gpuImageView.requestRender();
    }
}
