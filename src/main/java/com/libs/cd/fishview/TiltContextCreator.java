/*
 * Parcelable creator for TiltContext. Both interface methods delegate to helpers that call the
 * Parcel constructor or allocate an array.
 */
package com.libs.cd.fishview;

import android.os.Parcel;
import android.os.Parcelable;

class TiltContextCreator implements Parcelable.Creator {

    @Override
    public TiltContext createFromParcel(Parcel source) {
        return readTiltContext(source);
    }

    @Override
    public TiltContext[] newArray(int size) {
        return newTiltContextArray(size);
    }
    public TiltContext readTiltContext(Parcel in){
        return new TiltContext(in);
    }
    public TiltContext[] newTiltContextArray(int size){return new TiltContext[size];}
}
