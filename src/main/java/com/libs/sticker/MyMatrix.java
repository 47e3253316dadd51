/*
 * Matrix that can be passed in a Parcel or a Java serialization stream by writing its nine values
 * as one float array. The Parcel constructor reads back exactly the array that writeToParcel
 * writes, and readObject reads the single array object that writeObject writes.
 */
package com.libs.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyMatrix
  extends Matrix
  implements Parcelable, Serializable
{
  /**
   * Parcelable requires this static creator to rebuild instances; MyMatrixCreator calls the Parcel
   * constructor.
   */
  public static final Parcelable.Creator CREATOR = new MyMatrixCreator();
  
  public MyMatrix(Matrix matrix)
  {
    super(matrix);
  }
  
  public MyMatrix(Parcel parcel)
  {
    // readFloatArray needs an array of the same length as the one written; nine is the 3x3 matrix
    // size.
    float[] values = new float[9];
    parcel.readFloatArray(values);
    super.setValues(values);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    float[] values = new float[9];
    super.getValues(values);
    parcel.writeFloatArray(values);
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    float[] values = new float[9];
    super.getValues(values);
    out.writeObject(values);
  }

  /**
   * Loads the values array written by writeObject onto this matrix with setValues.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    super.setValues((float[]) in.readObject());
  }
}
