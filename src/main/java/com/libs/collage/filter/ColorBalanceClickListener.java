package com.libs.collage.filter;

import android.view.View;

class ColorBalanceClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    ColorBalanceClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // FilterFactory is asked for COLOR_BALANCE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.COLOR_BALANCE));
        activity.gpuImageView.requestRender();
    }
}
