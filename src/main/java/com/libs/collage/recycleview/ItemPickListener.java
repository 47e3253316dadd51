package com.libs.collage.recycleview;

import com.libs.cd.dialog.OptionListener;

class ItemPickListener implements OptionListener {
    final CollageSelectListener outer;

    ItemPickListener(CollageSelectListener outer) {
        this.outer = outer;
    }

    public void onOptionSelected(int value) {
        // The picked value goes straight to the collage as its background color.
        outer.activity.collageView.applyBackgroundColor(value);
    }
}
