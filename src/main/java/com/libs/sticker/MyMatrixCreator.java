/*
 * Parcelable creator for MyMatrix: the untyped interface methods delegate to typed helpers that
 * build a matrix from a Parcel or allocate an array of nulls.
 */
package com.libs.sticker;

import android.os.Parcel;
import android.os.Parcelable;

class MyMatrixCreator
  implements Parcelable.Creator
{
  public MyMatrix createMatrix(Parcel parcel)
  {
    return new MyMatrix(parcel);
  }
  
  public MyMatrix[] newMatrixArray(int size)
  {
    return new MyMatrix[size];
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createMatrix(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newMatrixArray(size);
  }
}
