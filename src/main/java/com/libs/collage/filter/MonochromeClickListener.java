package com.libs.collage.filter;

import android.view.View;

class MonochromeClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    MonochromeClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The filter is applied first and requestRender() is called after it, and every click
        // repeats both steps.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.MONOCHROME));
        activity.gpuImageView.requestRender();
    }
}
