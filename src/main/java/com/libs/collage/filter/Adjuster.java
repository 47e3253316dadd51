package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Base of the adjusters: maps a seek bar progress of 0 to 100 onto the range of one filter value.
 */
abstract class Adjuster {
    private final FilterAdjuster filterAdjuster;

    Adjuster(final FilterAdjuster filterAdjuster) {
        this.filterAdjuster = filterAdjuster;
    }

    /**
     * The filter the FilterAdjuster holds.
     */
    GPUImageFilter getFilter() {
        return filterAdjuster.filter;
    }

    /**
     * Linear from start at 0 to end at 100: 50 between 0 and 2 gives 1.
     */
    float range(final int percentage, final float start, final float end) {
        return (end - start) * percentage / 100.0f + start;
    }

    /**
     * As range, in whole numbers: 50 between 1 and 50 gives 25.
     */
    int intRange(final int percentage, final int start, final int end) {
        return (end - start) * percentage / 100 + start;
    }

    public abstract void applyProgress(int progress);
}
