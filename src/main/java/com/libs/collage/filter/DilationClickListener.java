package com.libs.collage.filter;

import android.view.View;

class DilationClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    DilationClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for DILATION on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.DILATION));
        activity.gpuImageView.requestRender();
    }
}
