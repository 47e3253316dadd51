package com.libs.collage.filter;

import android.view.View;

class ToneCurveClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    ToneCurveClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for TONE_CURVE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.TONE_CURVE));
        activity.gpuImageView.requestRender();
    }
}
