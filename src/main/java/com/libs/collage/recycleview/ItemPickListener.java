package com.libs.collage.recycleview;

import com.libs.cd.colorpicker.OptionListener;

class ItemPickListener implements OptionListener {
    final CollageSelectListener outer;

    ItemPickListener(CollageSelectListener outer) {
        this.outer = outer;
    }

    public void onColorPicked(int color) {
        // The picked color goes straight to the collage as its background color.
        outer.activity.collageView.setBackgroundPaintColor(color);
    }
}
