package com.libs.collage.recycleview;

import android.widget.HorizontalScrollView;

/**
 * Posted task that scrolls its horizontal scroll view to the far end of its content.
 */
class ScrollToEndTask implements Runnable {
    final CollageActivity activity;
    final HorizontalScrollView scrollView;

    ScrollToEndTask(CollageActivity activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void run() {
        // The x offset is the first child's measured width. HorizontalScrollView clamps it to its
        // furthest offset, which puts the view at its right end.
        scrollView.scrollTo(this.scrollView.getChildAt(0).getMeasuredWidth(), 0);
    }
}
