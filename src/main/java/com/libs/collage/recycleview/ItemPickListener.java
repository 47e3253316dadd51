package com.libs.collage.recycleview;

import com.libs.cd.colorpicker.OptionListener;

class ItemPickListener implements OptionListener {
    final CollageSelectListener selectListener;

    ItemPickListener(CollageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void onColorPicked(int color) {
        // The picked color goes straight to the collage as its background color.
        selectListener.activity.collageView.setBackgroundPaintColor(color);
    }
}
