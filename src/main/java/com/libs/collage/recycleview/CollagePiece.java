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
 * In free mode (the scrapbook) the whole photo shows instead, turned, over a shadow, and the
 * bounds follow it wherever it is moved, turned or scaled.
 */
public class CollagePiece {
	/** The white rim around the piece that floats over the others, in pixels. */
	static final float FOCUS_RIM = 4;
	/** In free mode, how much of its cell a photo starts out filling. */
	static final float FREE_FIT = 0.8f;
	/** How far the shadow reaches past the photo, as a part of its shorter side. */
	static final float SHADOW = 0.04f;
	Matrix matrix = new Matrix();
	/** The cell in view coordinates; in free mode, the box around the photo. */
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
	private boolean freeMode;
	/** In free mode: the remove and the zoom handle, and the shadow. */
	private Bitmap[] handles;
	private NinePatchDrawable shadow;
	/** The turn a free piece starts with, in degrees. */
	private float angle;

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
		this.handles = handles;
		this.shadow = shadow;
		rimPaint.setColor(Color.WHITE);
		updatePoints(points, shape, offsetX, offsetY, freeMode, index, viewWidth, viewWidth);
	}

	/**
	 * Moves the piece to a new cell, given in page coordinates, and fits the photo to it again. A
	 * free piece takes its starting turn from shape when given one.
	 */
	public void updatePoints(PointF[] points, float[] shape, float offsetX, float offsetY, boolean freeMode, int index,
			int width, int height) {
		bounds.set(points[0].x, points[0].y, points[0].x, points[0].y);
		for (PointF point : points) {
			bounds.union(point.x, point.y);
		}
		bounds.offset(offsetX, offsetY);
		bounds.roundOut(touchArea);
		this.freeMode = freeMode;
		if (shape != null) {
			angle = shape[0];
		}
		setSpace(space, width, height);
		fitBitmap();
	}

	/**
	 * Scales the photo to cover the cell and centres it there. A free piece fits inside the cell
	 * instead, turned by its angle.
	 */
	private void fitBitmap() {
		float scale = freeMode ? FREE_FIT * Math.min(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight())
				: Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate(bounds.centerX() - scale * bitmap.getWidth() / 2,
				bounds.centerY() - scale * bitmap.getHeight() / 2);
		if (freeMode) {
			matrix.postRotate(angle, bounds.centerX(), bounds.centerY());
			followPhoto();
		}
	}

	/** In free mode the bounds are the box around the photo as it now stands. */
	private void followPhoto() {
		if (freeMode) {
			bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(bounds);
			bounds.roundOut(touchArea);
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The photo is fitted to the cell again when asked, or when its size differs from the last
	 * one's; otherwise it keeps the place it was moved to. A free piece always keeps its place.
	 */
	public void setBitmap(Bitmap bitmap, boolean resetMatrix) {
		boolean sameSize = bitmap.getWidth() == this.bitmap.getWidth() && bitmap.getHeight() == this.bitmap.getHeight();
		this.bitmap = bitmap;
		shader = null;
		if (!freeMode && (resetMatrix || !sameSize)) {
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

	/**
	 * Draws the whole photo under its matrix over its shadow; a mask cuts it to its shape, with no
	 * shadow. The selected piece shows the remove handle on its top left corner and the zoom handle
	 * on its bottom right one.
	 */
	public void drawFree(Canvas canvas, int width, int height, boolean selected) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		followPhoto();
		RectF photo = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.save();
		canvas.concat(matrix);
		if (mask == null) {
			if (shadow != null) {
				int margin = Math.round(SHADOW * Math.min(photo.width(), photo.height()));
				shadow.setBounds(-margin, -margin, (int) photo.right + margin, (int) photo.bottom + margin);
				shadow.draw(canvas);
			}
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} else {
			int layer = canvas.saveLayer(photo, null);
			canvas.drawBitmap(mask, null, photo, maskPaint);
			canvas.drawBitmap(bitmap, 0, 0, paint);
			canvas.restoreToCount(layer);
		}
		canvas.restore();
		if (selected && handles != null) {
			float[] corners = {0, 0, photo.right, photo.bottom};
			matrix.mapPoints(corners);
			canvas.drawBitmap(handles[0], corners[0] - handles[0].getWidth() / 2f, corners[1] - handles[0].getHeight() / 2f, null);
			canvas.drawBitmap(handles[1], corners[2] - handles[1].getWidth() / 2f, corners[3] - handles[1].getHeight() / 2f, null);
		}
	}

	/** Whether a point of the view falls on the photo, however it is turned. */
	public boolean isInside(float x, float y) {
		followPhoto();
		Matrix inverse = new Matrix();
		float[] point = {x, y};
		if (!matrix.invert(inverse)) {
			return false;
		}
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
	}

	/** On the zoom handle, at the photo's bottom right corner. */
	public boolean isOnZoomHandle(float x, float y) {
		return handles != null && isOnHandle(handles[1], bitmap.getWidth(), bitmap.getHeight(), x, y);
	}

	/** On the remove handle, at the photo's top left corner. */
	public boolean isOnRemoveHandle(float x, float y) {
		return handles != null && isOnHandle(handles[0], 0, 0, x, y);
	}

	/** Whether a point falls on the handle drawn centred on a corner of the photo. */
	private boolean isOnHandle(Bitmap handle, float cornerX, float cornerY, float x, float y) {
		float[] corner = {cornerX, cornerY};
		matrix.mapPoints(corner);
		return Math.abs(x - corner[0]) <= handle.getWidth() / 2f && Math.abs(y - corner[1]) <= handle.getHeight() / 2f;
	}

	public float[] getCenter() {
		return new float[] {bounds.centerX(), bounds.centerY()};
	}

	public float getMinSize() {
		return Math.min(bounds.width(), bounds.height());
	}

	/** How far the photo is scaled from its own size, whatever its turn. */
	public float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
	}

	public void getValues(float[] values) {
		matrix.getValues(values);
	}

	public void translate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		followPhoto();
	}

	public void rotate(float degrees) {
		matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
		followPhoto();
	}

	public void scale(float sx, float sy) {
		matrix.postScale(sx, sy, bounds.centerX(), bounds.centerY());
		followPhoto();
	}

	public void scaleAround(float sx, float sy, float px, float py) {
		matrix.postScale(sx, sy, px, py);
		followPhoto();
	}
}
