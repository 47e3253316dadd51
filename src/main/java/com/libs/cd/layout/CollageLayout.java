package com.libs.cd.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * The layout variants for a number of photos on a page of a given size.
 */
public class CollageLayout {
	/**
	 * The variants for each photo count, one string each: the number of pieces in each row, top
	 * to bottom; a leading c reads the digits as columns, left to right. A leading o lays the
	 * digits' rows out for all photos but the last, which floats over the middle, shaped by a mask,
	 * and takes the focus. The picker takes as many photos as there are counts here.
	 */
	static final String[][] SPECS = {
			{"1"},
			{"11", "c11", "o1"},
			{"111", "c111", "12", "21", "c12", "o11"},
			{"22", "1111", "c1111", "13", "31", "o111"},
			{"23", "32", "c23", "c32", "212", "o22"},
			{"33", "222", "c222", "123", "321", "o23"},
			{"34", "43", "c34", "c43", "232", "o33"},
			{"44", "c44", "233", "332", "c233", "o34"},
			{"333", "234", "432", "c234", "c432", "o44"}};
	/** The mask of the floating piece, one for each photo count from 2. */
	static final int[] MASKS = {R.drawable.masking_1, R.drawable.masking_2, R.drawable.masking_3,
			R.drawable.masking_4, R.drawable.masking_5, R.drawable.masking_6, R.drawable.masking_7,
			R.drawable.masking_8};
	/** Placeholder thumbnails, one for each position in a count's list of variants. */
	static final int[] THUMBNAILS = {R.drawable.layout_1, R.drawable.layout_2, R.drawable.layout_3,
			R.drawable.layout_4, R.drawable.layout_5, R.drawable.layout_6};
	/** Thumbnails of the layouts, one array per photo count. */
	public static int[][] layoutSets = new int[SPECS.length][];
	/** The layout variant each photo count starts on. */
	public static int[] defaultLayouts = new int[SPECS.length];
	public ArrayList variants = new ArrayList();

	static {
		for (int i = 0; i < SPECS.length; i++) {
			layoutSets[i] = Arrays.copyOf(THUMBNAILS, SPECS[i].length);
		}
	}

	/**
	 * The variants for count photos on a width by height page, each piece's corners clockwise from
	 * the top left. In free mode each piece also gets a starting turn, alternating in direction.
	 */
	public static CollageLayout create(int count, int width, int height, boolean freeMode) {
		CollageLayout layout = new CollageLayout();
		for (String spec : SPECS[count - 1]) {
			LayoutCell cell = new LayoutCell();
			boolean columns = spec.charAt(0) == 'c';
			String lines = spec.replaceAll("[co]", "");
			for (int line = 0; line < lines.length(); line++) {
				int pieces = lines.charAt(line) - '0';
				float lineStart = (float) line / lines.length(), lineEnd = (float) (line + 1) / lines.length();
				for (int i = 0; i < pieces; i++) {
					float start = (float) i / pieces, end = (float) (i + 1) / pieces;
					cell.points.add(columns ? corners(lineStart * width, start * height, lineEnd * width, end * height)
							: corners(start * width, lineStart * height, end * width, lineEnd * height));
				}
			}
			if (spec.charAt(0) == 'o') {
				float half = Math.min(width, height) / 4f;
				cell.points.add(corners(width / 2f - half, height / 2f - half, width / 2f + half, height / 2f + half));
				cell.maskBindings = new ArrayList();
				cell.maskBindings.add(new CellBinding(count - 1, MASKS[count - 2]));
				cell.focusIndex = count - 1;
			}
			if (freeMode) {
				cell.shapes = new float[count][];
				for (int i = 0; i < count; i++) {
					cell.shapes[i] = new float[] {(i % 2 == 0 ? -1 : 1) * (4 + 3 * (i % 3))};
				}
			}
			layout.variants.add(cell);
		}
		return layout;
	}

	private static PointF[] corners(float left, float top, float right, float bottom) {
		return new PointF[] {new PointF(left, top), new PointF(right, top), new PointF(right, bottom),
				new PointF(left, bottom)};
	}
}
