/*
 * Posted task that scrolls its horizontal scroll view fully to the left edge.
 */
package com.libs.collage.recycleview;

import android.view.View;
import android.widget.HorizontalScrollView;

class ScrollRightTask implements Runnable {
    final CollageActivity activity;
    final HorizontalScrollView scrollView;

    ScrollRightTask(CollageActivity activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.fullScroll(View.FOCUS_LEFT);
    }
}
