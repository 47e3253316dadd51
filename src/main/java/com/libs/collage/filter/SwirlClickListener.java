package com.libs.collage.filter;

import android.view.View;

class SwirlClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    SwirlClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for SWIRL on every click, and requestRender() follows applyFilter
        // each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.SWIRL));
        activity.gpuImageView.requestRender();
    }
}
