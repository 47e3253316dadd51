/*
 * Sets one value of the levels filter from slider progress.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;

class LevelAdjuster extends Adjuster {
    final FilterAdjuster controller;

    LevelAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * The first and third setMin arguments stay fixed at 0 and 1; only the middle one, bounded 0
     * to 1, follows progress.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageLevelsFilter) getFilter()).setMin(0.0f, range(progress, 0f, 1f), 1.0f);
    }
}
