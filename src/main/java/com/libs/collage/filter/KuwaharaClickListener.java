package com.libs.collage.filter;

import android.view.View;

class KuwaharaClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    KuwaharaClickListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // FilterFactory is asked for KUWAHARA on every click, and requestRender() follows
        // applyFilter each time.
        activity.applyFilter(FilterFactory.createFilter(activity,
                FilterType.KUWAHARA));
        activity.gpuImageView.requestRender();
    }
}
