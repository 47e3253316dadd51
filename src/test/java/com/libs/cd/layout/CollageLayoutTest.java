/*
 * For each photo count up to the number of layout sets, builds a 300x400 layout and checks each
 * variant's cell. Every piece except the focus one must lie inside the page, overlap no earlier
 * piece, and add its area to a sum that must equal the page. The focus piece, at getFocusIndex,
 * must be the piece of the first mask binding and contain the page centre.
 */
package com.libs.cd.layout;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The layout variants' cells: for every photo count, the pieces of each variant tile the page
 * without overlapping, and the one floating piece, when there is one, is masked and focused.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageLayoutTest {
    static RectF rect(Object points) {
        PointF[] corners = (PointF[]) points;
        assertEquals(4, corners.length);
        // Corners 0 and 2 are read as top-left and bottom-right, so each piece is taken as an
        // axis-aligned rectangle.
        return new RectF(corners[0].x, corners[0].y, corners[2].x, corners[2].y);
    }

    @Test
    public void cellsCoverThePageForEachCount() {
        int width = 300, height = 400;
        for (int count = 1; count <= CollageLayout.layoutSets.length; count++) {
            CollageLayout layout = CollageLayout.create(count, width, height, false);
            assertEquals(CollageLayout.layoutSets[count - 1].length, layout.variants.size());
            for (Object variant : layout.variants) {
                LayoutCell cell = (LayoutCell) variant;
                String name = count + " photos, " + CollageLayout.SPECS[count - 1][layout.variants.indexOf(variant)];
                assertEquals(name, count, cell.points.size());
                float area = 0;
                for (int i = 0; i < count; i++) {
                    if (i == cell.getFocusIndex()) {
                        CellBinding binding = (CellBinding) cell.maskBindings.get(0);
                        assertEquals(i, binding.pieceIndex);
                        assertTrue(name, rect(cell.points.get(i)).contains(width / 2f, height / 2f));
                        continue;
                    }
                    RectF piece = rect(cell.points.get(i));
                    assertTrue(name, new RectF(0, 0, width, height).contains(piece));
                    for (int j = 0; j < i; j++) {
                        RectF other = rect(cell.points.get(j));
                        // Pieces that only share an edge give zero here, so they pass; the 0.01
                        // margin absorbs float rounding.
                        float across = Math.min(piece.right, other.right) - Math.max(piece.left, other.left);
                        float down = Math.min(piece.bottom, other.bottom) - Math.max(piece.top, other.top);
                        assertFalse(name + ": " + i + " overlaps " + j, across > 0.01f && down > 0.01f);
                    }
                    area += piece.width() * piece.height();
                }
                // Non-overlapping pieces whose areas sum to 300 × 400 = 120000, within 1, leave no
                // gap on the page.
                assertEquals(name, width * height, area, 1);
            }
        }
    }
}
