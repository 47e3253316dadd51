package com.libs.cd.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One layout variant: the corner points of each piece, the pieces bound to masks and the piece
 * that takes the focus.
 */
public class LayoutCell {
	/** One PointF[] of corner points per piece. */
	public ArrayList points = new ArrayList();
	public ArrayList maskBindings;
	/** In free mode, each piece's starting pose: {degrees turned}. */
	float[][] shapes;
	int focusIndex = -1;

	public float[] getShape(int index) {
		return shapes == null ? null : shapes[index];
	}

	public int getFocusIndex() {
		return focusIndex;
	}
}
