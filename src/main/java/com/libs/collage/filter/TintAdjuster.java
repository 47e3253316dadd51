package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.cg;

class TintAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    TintAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Only b is set, with bounds 0 to 1; getFilter() must be a cg.
     */
    @Override
    public void applyProgress(final int progress) {
        ((cg) getFilter()).b(range(progress, 0.0f, 1.0f));
    }
}
