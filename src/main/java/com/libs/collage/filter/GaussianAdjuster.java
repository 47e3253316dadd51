package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.ci;

class GaussianAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    GaussianAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Only b is set, with bounds 0 to 2; the cast needs getFilter() to be a ci.
     */
    @Override
    public void applyProgress(final int progress) {
        ((ci) getFilter()).b(range(progress, 0.0f, 2.0f));
    }
}
