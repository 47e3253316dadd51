package com.libs.collage.recycleview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

/**
 * One photo of the collage, drawn inside its cell under its own matrix.
 */
public class CollagePiece {
	Matrix matrix = new Matrix();
	RectF bounds = new RectF();
	RectF frameRect = new RectF();
	Rect touchArea = new Rect();
	private Bitmap bitmap;

	public CollagePiece(PointF[] points, Bitmap bitmap, float[] shape, float offsetX, float offsetY, Bitmap mask,
			boolean freeMode, int index, boolean keepMatrix, Bitmap[] handles, NinePatchDrawable shadow, int viewWidth) {
		this.bitmap = bitmap;
	}

	public CollagePiece(PointF[] points, Bitmap bitmap, float[] shape, float offsetX, float offsetY,
			boolean freeMode, int index, boolean keepMatrix, Bitmap[] handles, NinePatchDrawable shadow, int viewWidth) {
		this.bitmap = bitmap;
	}

	public void updatePoints(PointF[] points, float[] shape, float offsetX, float offsetY, boolean freeMode, int index,
			int width, int height) {
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap, boolean resetMatrix) {
		this.bitmap = bitmap;
	}

	public void setFreeShape(int freeShape) {
	}

	public void setPathEffect(PathEffect effect) {
	}

	public void setSpace(float space, int width, int height) {
	}

	public void setAlphaValue(int alpha) {
	}

	public void draw(Canvas canvas, int width, int height, int saveCount, boolean focused) {
	}

	public void drawOutput(Canvas canvas, int width, int height, int saveCount, boolean focused) {
	}

	public void drawFree(Canvas canvas, int width, int height, boolean selected) {
	}

	public boolean isInside(float x, float y) {
		return false;
	}

	public boolean isOnEdge(float x, float y) {
		return false;
	}

	public boolean isOnCorner(float x, float y) {
		return false;
	}

	public float[] getCenter() {
		return new float[] {bounds.centerX(), bounds.centerY()};
	}

	public float getMinSize() {
		return Math.min(bounds.width(), bounds.height());
	}

	public float getScale() {
		return 1;
	}

	public void getValues(float[] values) {
		matrix.getValues(values);
	}

	public void translate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
	}

	public void rotate(float degrees) {
		matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
	}

	public void scale(float sx, float sy) {
		matrix.postScale(sx, sy, bounds.centerX(), bounds.centerY());
	}

	public void scaleAround(float sx, float sy, float px, float py) {
		matrix.postScale(sx, sy, px, py);
	}
}
