/*
 * Parcelable creator for StickerData: createFromParcel goes through the Parcel constructor, and
 * newArray allocates a typed StickerData array of nulls.
 */
package com.libs.sticker;

import android.os.Parcel;
import android.os.Parcelable;

class StickerDataCreator
  implements Parcelable.Creator
{
  public StickerData createStickerData(Parcel parcel)
  {
    return new StickerData(parcel);
  }
  
  public StickerData[] newStickerDataArray(int size)
  {
    return new StickerData[size];
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createStickerData(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newStickerDataArray(size);
  }
}
