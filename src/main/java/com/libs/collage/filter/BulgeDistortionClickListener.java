package com.libs.collage.filter;

import android.view.View;

class BulgeDistortionClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    BulgeDistortionClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for BULGE_DISTORTION on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.BULGE_DISTORTION));
        activity.gpuImageView.requestRender();
    }
}
