package com.libs.collage.recycleview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.NinePatchDrawable;

/**
 * One photo of the collage, drawn inside its cell under its own matrix. The matrix maps the photo
 * to view coordinates; it starts out filling the cell, and drag and pinch move and scale it there.
 */
public class CollagePiece {
	/** The white rim around the piece that floats over the others, in pixels. */
	static final float FOCUS_RIM = 4;
	Matrix matrix = new Matrix();
	/** The cell in view coordinates. */
	RectF bounds = new RectF();
	/** The cell less the spacing: where the photo shows. */
	RectF frameRect = new RectF();
	Rect touchArea = new Rect();
	private Bitmap bitmap;
	private Bitmap mask;
	private BitmapShader shader;
	private float space;
	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public CollagePiece(PointF[] points, Bitmap bitmap, float[] shape, float offsetX, float offsetY, Bitmap mask,
			boolean freeMode, int index, boolean keepMatrix, Bitmap[] handles, NinePatchDrawable shadow, int viewWidth) {
		this(points, bitmap, shape, offsetX, offsetY, freeMode, index, keepMatrix, handles, shadow, viewWidth);
		this.mask = mask;
		// The photo keeps only what lands on the mask, which is drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	}

	public CollagePiece(PointF[] points, Bitmap bitmap, float[] shape, float offsetX, float offsetY,
			boolean freeMode, int index, boolean keepMatrix, Bitmap[] handles, NinePatchDrawable shadow, int viewWidth) {
		this.bitmap = bitmap;
		rimPaint.setColor(Color.WHITE);
		updatePoints(points, shape, offsetX, offsetY, freeMode, index, viewWidth, viewWidth);
	}

	/**
	 * Moves the piece to a new cell, given in page coordinates, and fits the photo to it again.
	 */
	public void updatePoints(PointF[] points, float[] shape, float offsetX, float offsetY, boolean freeMode, int index,
			int width, int height) {
		bounds.set(points[0].x, points[0].y, points[0].x, points[0].y);
		for (PointF point : points) {
			bounds.union(point.x, point.y);
		}
		bounds.offset(offsetX, offsetY);
		bounds.roundOut(touchArea);
		setSpace(space, width, height);
		fitBitmap();
	}

	/** Scales the photo to cover the cell and centres it there. */
	private void fitBitmap() {
		float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate(bounds.centerX() - scale * bitmap.getWidth() / 2,
				bounds.centerY() - scale * bitmap.getHeight() / 2);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The photo is fitted to the cell again when asked, or when its size differs from the last
	 * one's; otherwise it keeps the place it was moved to.
	 */
	public void setBitmap(Bitmap bitmap, boolean resetMatrix) {
		boolean sameSize = bitmap.getWidth() == this.bitmap.getWidth() && bitmap.getHeight() == this.bitmap.getHeight();
		this.bitmap = bitmap;
		shader = null;
		if (resetMatrix || !sameSize) {
			fitBitmap();
		}
	}

	public void setFreeShape(int freeShape) {
	}

	/** A CornerPathEffect rounds the corners of the shown part. */
	public void setPathEffect(PathEffect effect) {
		paint.setPathEffect(effect);
		rimPaint.setPathEffect(effect);
	}

	/** Half the space goes on each side of the cell, so two cells stand space apart. */
	public void setSpace(float space, int width, int height) {
		this.space = space;
		frameRect.set(bounds);
		frameRect.inset(space / 2, space / 2);
		path.reset();
		path.addRect(frameRect, Path.Direction.CW);
	}

	public void setAlphaValue(int alpha) {
		paint.setAlpha(alpha);
	}

	/**
	 * Draws the photo in the frame; a mask cuts it to its shape. The focused piece, which lies over
	 * others, first gets a white rim of its shape.
	 */
	public void draw(Canvas canvas, int width, int height, int saveCount, boolean focused) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		if (shader == null) {
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		}
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		if (focused) {
			RectF rim = new RectF(frameRect);
			rim.inset(-FOCUS_RIM, -FOCUS_RIM);
			if (mask != null) {
				canvas.drawBitmap(mask, null, rim, rimPaint);
			} else {
				canvas.drawRect(rim, rimPaint);
			}
		}
		if (mask == null) {
			canvas.drawPath(path, paint);
			return;
		}
		int layer = canvas.saveLayer(frameRect, null);
		canvas.drawBitmap(mask, null, frameRect, maskPaint);
		canvas.drawPath(path, paint);
		canvas.restoreToCount(layer);
	}

	/** The saved picture draws the pieces as the screen does, under the output canvas's matrix. */
	public void drawOutput(Canvas canvas, int width, int height, int saveCount, boolean focused) {
		draw(canvas, width, height, saveCount, focused);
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
