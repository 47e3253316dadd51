package com.libs.collage.filter;

import android.view.View;

class LookupAmatorkaClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    LookupAmatorkaClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for LOOKUP_AMATORKA on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.LOOKUP_AMATORKA));
        activity.gpuImageView.requestRender();
    }

}
