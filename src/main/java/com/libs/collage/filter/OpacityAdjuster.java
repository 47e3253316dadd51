package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.as;

class OpacityAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    OpacityAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Only b is set, with bounds 0 to 1; getFilter() must be an as.
     */
    @Override
    public void applyProgress(final int progress) {
        ((as) getFilter()).b(range(progress, 0.0f, 1.0f));
    }

}
