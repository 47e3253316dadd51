package com.libs.collage.filter;

import android.view.View;

class WhiteBalanceClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    WhiteBalanceClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for WHITE_BALANCE on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.WHITE_BALANCE));
        activity.gpuImageView.requestRender();
    }

}
