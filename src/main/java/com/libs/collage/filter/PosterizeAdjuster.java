package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.cd;

class PosterizeAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    PosterizeAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 5 go to range; the cast needs getFilter() to be a cd.
     */
    @Override
    public void applyProgress(final int progress) {
        ((cd) getFilter()).a(range(progress, 0.0f, 5.0f));
    }
}
