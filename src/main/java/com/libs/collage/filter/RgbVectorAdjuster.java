/*
 * Sets the color balance filter's midtones from slider progress.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;

class RgbVectorAdjuster extends Adjuster {
    final FilterAdjuster controller;

    RgbVectorAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void applyProgress(final int progress) {
        // The three components get progress, progress / 2 and progress / 3 with integer division,
        // so progress 7 passes 7, 3 and 2 to range.
        float value = range(progress, 0.0f, 1f);
        ((GPUImageColorBalanceFilter) getFilter()).setMidtones(new float[]{value, range(progress / 2, 0.0f, 1f), range(progress / 3, 0.0f, 1f)});
    }
}
