package com.libs.collage.filter;

import android.view.View;

class EmbossClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EmbossClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for EMBOSS on every click, and requestRender() follows applyFilter
        // each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.EMBOSS));
        activity.gpuImageView.requestRender();
    }
}
