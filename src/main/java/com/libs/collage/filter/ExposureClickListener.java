package com.libs.collage.filter;

import android.view.View;

class ExposureClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    ExposureClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for EXPOSURE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.EXPOSURE));
        activity.gpuImageView.requestRender();
    }
}
