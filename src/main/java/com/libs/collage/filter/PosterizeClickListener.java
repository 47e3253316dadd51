package com.libs.collage.filter;

import android.view.View;

class PosterizeClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    PosterizeClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for POSTERIZE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.POSTERIZE));
        activity.gpuImageView.requestRender();
    }
}
