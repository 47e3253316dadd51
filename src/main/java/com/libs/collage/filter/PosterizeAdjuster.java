/*
 * Sets the posterize filter's number of color levels from slider progress.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;

class PosterizeAdjuster extends Adjuster {
    final FilterAdjuster controller;

    PosterizeAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * intRange, not range, is used here because setColorLevels takes an int; its bounds are 1 to
     * 50.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImagePosterizeFilter) getFilter()).setColorLevels(intRange(progress, 1, 50));
    }
}
