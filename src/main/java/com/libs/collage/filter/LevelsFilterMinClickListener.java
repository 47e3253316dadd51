package com.libs.collage.filter;

import android.view.View;

class LevelsFilterMinClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    LevelsFilterMinClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for LEVELS_FILTER_MIN on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.LEVELS_FILTER_MIN));
        activity.gpuImageView.requestRender();
    }
}
