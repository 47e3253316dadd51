/*
 * Callback receiving the adapter position of a tapped item.
 */
package com.libs.collage.recycleview;

public interface OnItemClickListener {
    void onItemClick(int position);
}
