/*
 * Rebuilds a TiltMode from the ordinal and value that TiltMode.writeToParcel wrote, read in that
 * same order.
 */
package com.libs.cd.fishview;

import android.os.Parcel;
import android.os.Parcelable;

class TiltModeCreator  implements Parcelable.Creator{
    @Override
    public TiltContext.TiltMode createFromParcel(Parcel source) {
     return readTiltMode(source);
    }

    @Override
    public TiltContext.TiltMode[] newArray(int size) {
    return newTiltModeArray(size);
    }
    public TiltContext.TiltMode readTiltMode(Parcel in){
        TiltContext.TiltMode mode = TiltContext.TiltMode.values()[in.readInt()];
        // Enum constants are single shared instances, so setValue changes this constant's value
        // for the whole process, including the button index used by highlightMode.
        mode.setValue(in.readInt());
        return mode;
    }
    public TiltContext.TiltMode[] newTiltModeArray(int size){return new TiltContext.TiltMode[size];}
}
