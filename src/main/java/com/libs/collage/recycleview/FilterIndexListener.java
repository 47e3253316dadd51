/*
 * Applies a tapped pattern to the collage. The drawable id comes from the group stored by
 * CollageSelectListener and the tapped position.
 */
package com.libs.collage.recycleview;

class FilterIndexListener implements OnItemClickListener {
    final CollageActivity activity;

    FilterIndexListener(CollageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        activity.collageView.setPatternTexture(ImageUtils.designDrawableIds[activity.patternGroupIndex][position]);
    }
}
