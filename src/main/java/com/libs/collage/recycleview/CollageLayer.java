package com.libs.collage.recycleview;

/**
 * One layout page of the collage: its pieces and the piece that takes the focus.
 */
public class CollageLayer {
	CollagePiece[] pieces;
	private int focusIndex = -1;

	public CollageLayer(CollagePiece[] pieces) {
		this.pieces = pieces;
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public void setFocusIndex(int focusIndex) {
		this.focusIndex = focusIndex;
	}
}
