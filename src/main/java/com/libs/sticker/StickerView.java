/*
 * onTouchEvent picks one of four modes on ACTION_DOWN, applies it on each move and clears it on
 * up, while onDraw paints through the same StickerData matrix. onDraw subtracts the view's screen
 * location from the canvas and onTouchEvent adds it to event points, so stored offsets mean the
 * same place wherever the view sits. Moves rebuild the matrix from the copy saved at down instead
 * of adding steps. Selecting one sticker clears the flag on its sibling StickerViews.
 */
package com.libs.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker on the picture: its bitmap drawn under its StickerData's matrix at its offsets. The
 * matrix and offsets are in screen coordinates, as the savers read them. A drag moves the
 * sticker, the scale handle (bottom right) scales and turns it about its centre, and the delete
 * handle (top left) removes it from its parent. The handles show on the selected sticker only.
 */
public class StickerView
  extends View
{
  /**
   * The mode set at ACTION_DOWN lasts until ACTION_UP sets it back to NONE.
   */
  static final int NONE = 0;
  static final int DRAG = 1;
  static final int SCALE = 2;
  static final int DELETE = 3;
  public Bitmap bitmap;
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  /**
   * A fresh StickerData with the given id, filled by copyFrom when data is passed, so changes made
   * here are kept apart from the caller's object.
   */
  final StickerData stickerData;
  final Bitmap deleteBitmap;
  final Bitmap scaleBitmap;
  /**
   * May be null, in which case touches and changes report to no one.
   */
  StickerActionListener listener;
  /** A new sticker is centred in this view at its first layout. */
  boolean placed;
  boolean selected;
  int mode = NONE;
  /**
   * Screen point of the last ACTION_DOWN: the base for drag distance and for the scale ratio and
   * angle.
   */
  float downX;
  float downY;
  /**
   * mappedPoints at ACTION_DOWN; SCALE pivots on entries 4 and 5, the centre as it was when the
   * gesture began.
   */
  float[] downPoints;

  /**
   * A null data starts a new sticker; otherwise the given data is copied.
   */
  public StickerView(Context context, Bitmap bitmap, StickerData data, Bitmap deleteBitmap, Bitmap scaleBitmap, int stickerId)
  {
    super(context);
    this.bitmap = bitmap;
    this.deleteBitmap = deleteBitmap;
    this.scaleBitmap = scaleBitmap;
    this.stickerData = new StickerData(stickerId);
    if (data != null) {
      this.stickerData.copyFrom(data);
    }
    // Copied stickers keep their offsets and start unselected; new ones wait for layout to be
    // centred and start selected so their handles show.
    this.placed = data != null;
    this.selected = data == null;
  }

  public StickerData getStickerData()
  {
    return this.stickerData;
  }

  public void setStickerViewSelectedListener(StickerActionListener listener)
  {
    this.listener = listener;
  }

  int[] screenLocation()
  {
    int[] location = new int[2];
    getLocationOnScreen(location);
    return location;
  }

  /** The top-left, bottom-right and centre points of the sticker on screen. */
  float[] mappedPoints()
  {
    float left = this.stickerData.offsetX;
    float top = this.stickerData.offsetY;
    // Pairs: top-left (0,1), bottom-right (2,3), centre (4,5) of the bitmap at its offsets;
    // mapPoints moves them through the matrix in place.
    float[] points = { left, top, left + this.bitmap.getWidth(), top + this.bitmap.getHeight(), left + this.bitmap.getWidth() / 2f, top + this.bitmap.getHeight() / 2f };
    this.stickerData.getMatrix().mapPoints(points);
    return points;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // getWidth() > 0 waits for a real layout. Example: a 320-wide view at screen x 0 with a
    // 100-wide bitmap gives offsetX 0 + (320 - 100) / 2 = 110.
    if (!this.placed && this.bitmap != null && getWidth() > 0) {
      int[] location = screenLocation();
      this.stickerData.offsetX = location[0] + (getWidth() - this.bitmap.getWidth()) / 2f;
      this.stickerData.offsetY = location[1] + (getHeight() - this.bitmap.getHeight()) / 2f;
      this.placed = true;
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (this.bitmap != null && !this.bitmap.isRecycled()) {
      int[] location = screenLocation();
      canvas.save();
      // Cancels the view's screen position so screen-space offsets and matrix land on the right
      // pixels of this canvas.
      canvas.translate(-location[0], -location[1]);
      // The inner save scopes the matrix to the sticker; handles are drawn after restore, so they
      // keep their size and stay upright at the mapped corners.
      canvas.save();
      canvas.concat(this.stickerData.getMatrix());
      canvas.drawBitmap(this.bitmap, this.stickerData.offsetX, this.stickerData.offsetY, this.paint);
      canvas.restore();
      if (this.selected) {
        float[] points = mappedPoints();
        canvas.drawBitmap(this.deleteBitmap, points[0] - this.deleteBitmap.getWidth() / 2f, points[1] - this.deleteBitmap.getHeight() / 2f, this.paint);
        canvas.drawBitmap(this.scaleBitmap, points[2] - this.scaleBitmap.getWidth() / 2f, points[3] - this.scaleBitmap.getHeight() / 2f, this.paint);
      }
      canvas.restore();
    }
  }

  /** A handle answers where it is drawn, within half its width of its centre. */
  public static boolean onHandle(float x, float y, float handleX, float handleY, Bitmap handle)
  {
    // One radius for both axes; a 40-wide handle answers within 20 px of its centre.
    return Math.hypot(x - handleX, y - handleY) <= handle.getWidth() / 2f;
  }

  boolean onSticker(float x, float y)
  {
    // Maps the touch back through the inverse matrix so a turned or scaled sticker is tested
    // against its plain bitmap rectangle at its offsets.
    Matrix inverse = new Matrix();
    this.stickerData.getMatrix().invert(inverse);
    float[] point = { x, y };
    inverse.mapPoints(point);
    return point[0] >= this.stickerData.offsetX && point[0] <= this.stickerData.offsetX + this.bitmap.getWidth()
      && point[1] >= this.stickerData.offsetY && point[1] <= this.stickerData.offsetY + this.bitmap.getHeight();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.bitmap == null) {
      return false;
    }
    // Event coordinates are view-local; adding the screen location puts them in the space of the
    // matrix and offsets.
    int[] location = screenLocation();
    float x = event.getX() + location[0];
    float y = event.getY() + location[1];
    MyMatrix matrix = this.stickerData.getMatrix();
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      float[] points = mappedPoints();
      // Handles are tested before the body and only on a selected sticker, so a corner tap on an
      // unselected one falls through to onSticker.
      if (this.selected && onHandle(x, y, points[0], points[1], this.deleteBitmap)) {
        this.mode = DELETE;
      } else if (this.selected && onHandle(x, y, points[2], points[3], this.scaleBitmap)) {
        this.mode = SCALE;
      } else if (onSticker(x, y)) {
        this.mode = DRAG;
      } else {
        // A touch beside the sticker deselects it and passes on to what lies below.
        this.mode = NONE;
        this.selected = false;
        invalidate();
        return false;
      }
      // Only one sticker under this parent shows handles after a down.
      ViewGroup parent = (ViewGroup)getParent();
      for (int i = 0; i < parent.getChildCount(); i++) {
        if (parent.getChildAt(i) instanceof StickerView && parent.getChildAt(i) != this) {
          ((StickerView)parent.getChildAt(i)).selected = false;
          parent.getChildAt(i).invalidate();
        }
      }
      this.selected = true;
      this.downX = x;
      this.downY = y;
      this.downPoints = points;
      // Snapshot the MOVE steps start over from.
      this.stickerData.savedMatrix = new MyMatrix(matrix);
      if (this.listener != null) {
        this.listener.onStickerTouched(this);
      }
      invalidate();
      return true;
    case MotionEvent.ACTION_MOVE:
      if (this.mode == DRAG) {
        // Restarting from the snapshot makes the shift the total travel since down: down at
        // (100,100), finger now at (130,90) gives (30,-10) however many moves came between.
        matrix.set(this.stickerData.savedMatrix);
        matrix.postTranslate(x - this.downX, y - this.downY);
      } else if (this.mode == SCALE) {
        float centreX = this.downPoints[4];
        float centreY = this.downPoints[5];
        // Ratio of the finger's distance from the down-time centre now to at down. Example: centre
        // (100,100), down at (150,100), finger at (100,200): 100 / 50 gives scale 2, and the angle
        // below is 90 - 0 = 90 degrees.
        float scale = (float)(Math.hypot(x - centreX, y - centreY) / Math.hypot(this.downX - centreX, this.downY - centreY));
        float degrees = (float)Math.toDegrees(Math.atan2(y - centreY, x - centreX) - Math.atan2(this.downY - centreY, this.downX - centreX));
        matrix.set(this.stickerData.savedMatrix);
        matrix.postScale(scale, scale, centreX, centreY);
        matrix.postRotate(degrees, centreX, centreY);
      } else {
        // DELETE and NONE ignore moves and send no callback.
        return true;
      }
      if (this.listener != null) {
        this.listener.onStickerDataChanged(this.stickerData);
      }
      invalidate();
      return true;
    case MotionEvent.ACTION_UP:
      // Removal happens on the up after a down on the delete handle; where the finger lifts is not
      // checked.
      if (this.mode == DELETE && getParent() != null) {
        ((ViewGroup)getParent()).removeView(this);
      }
      this.mode = NONE;
      return true;
    default:
      return true;
    }
  }
}
