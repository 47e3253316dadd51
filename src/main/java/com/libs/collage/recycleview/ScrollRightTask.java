package com.libs.collage.recycleview;

import android.widget.HorizontalScrollView;

class ScrollRightTask implements Runnable {
    final CollageActivity activity;
    final HorizontalScrollView scrollView;

    ScrollRightTask(CollageActivity activity, HorizontalScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void run() {
        // 17 equals View.FOCUS_LEFT, so this jumps to the left edge of the row.
        scrollView.fullScroll(17);
    }
}
