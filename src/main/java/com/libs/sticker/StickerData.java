/*
 * One placed sticker: its resource id, a transform matrix, a saved matrix and x/y offsets. It can
 * be passed as a Parcelable or Serializable. The Parcel constructor must read the fields in the
 * same order that writeToParcel writes them: offsetX, offsetY, matrix, savedMatrix, stickerId.
 */
package com.libs.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StickerData
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator CREATOR = new StickerDataCreator();
  MyMatrix matrix;
  public float offsetX;
  public float offsetY;
  public MyMatrix savedMatrix;
  int stickerId;
  
  public StickerData(int stickerId)
  {
    this.matrix = new MyMatrix(this.matrix);
    this.matrix.reset();
    this.stickerId = stickerId;
  }
  
  public StickerData(Parcel parcel)
  {
    this.offsetX = parcel.readFloat();
    this.offsetY = parcel.readFloat();
    // Either matrix can come back null, because writeParcelable writes a null marker for a null
    // value; savedMatrix is never set by the int constructor.
    this.matrix = ((MyMatrix)parcel.readParcelable(MyMatrix.class.getClassLoader()));
    this.savedMatrix = ((MyMatrix)parcel.readParcelable(MyMatrix.class.getClassLoader()));
    this.stickerId = parcel.readInt();
  }
  
  /**
   * Converts a Parcelable[] taken from a Bundle into StickerData[]. Null input gives null, and
   * arraycopy throws ArrayStoreException if any element is not a StickerData.
   */
  public static StickerData[] toStickerArray(Parcelable[] parcelables)
  {
    StickerData[] datas;
    if (parcelables == null) {
      datas = null;
    } else {
      datas = new StickerData[parcelables.length];
      System.arraycopy(parcelables, 0, datas, 0, parcelables.length);
    }
    return datas;
  }
  
  public MyMatrix getMatrix()
  {
    return this.matrix;
  }
  
  /**
   * Wraps each matrix in a new MyMatrix so the two objects never share one. A null matrix in the
   * source leaves this object's own matrix as it was.
   */
  public void copyFrom(StickerData data)
  {
    if (data.matrix != null) {
      this.matrix = new MyMatrix(data.matrix);
    }
    this.offsetX = data.offsetX;
    this.offsetY = data.offsetY;
    if (data.savedMatrix != null) {
      this.savedMatrix = new MyMatrix(data.savedMatrix);
    }
    this.stickerId = data.stickerId;
  }
  
  public int getStickerId()
  {
    return this.stickerId;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeFloat(this.offsetX);
    parcel.writeFloat(this.offsetY);
    parcel.writeParcelable(this.matrix, flags);
    parcel.writeParcelable(this.savedMatrix, flags);
    parcel.writeInt(this.stickerId);
  }
}
