package com.libs.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One sticker on the picture: its bitmap drawn under its StickerData's matrix at its offsets.
 */
public class StickerView
  extends View
{
  public Bitmap bitmap;
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  final StickerData stickerData;
  final Bitmap deleteBitmap;
  final Bitmap scaleBitmap;
  StickerActionListener listener;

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
  }

  public StickerData getStickerData()
  {
    return this.stickerData;
  }

  public void setStickerViewSelectedListener(StickerActionListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (this.bitmap != null && !this.bitmap.isRecycled()) {
      canvas.save();
      canvas.concat(this.stickerData.getMatrix());
      canvas.drawBitmap(this.bitmap, this.stickerData.offsetX, this.stickerData.offsetY, this.paint);
      canvas.restore();
    }
  }
}
