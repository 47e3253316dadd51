package com.libs.collage.filter;

import android.view.View;

class FalseColorClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    FalseColorClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for FALSE_COLOR on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.FALSE_COLOR));
        activity.gpuImageView.requestRender();
    }
}
