/*
 * Sets the white balance filter's temperature from slider progress.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

class TemperatureAdjuster extends Adjuster {
    final FilterAdjuster controller;

    TemperatureAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * The bounds given to range are 2000 to 8000; the cast needs getFilter() to be a
     * GPUImageWhiteBalanceFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageWhiteBalanceFilter) getFilter()).setTemperature(range(progress, 2000f, 8000f));
    }
}
