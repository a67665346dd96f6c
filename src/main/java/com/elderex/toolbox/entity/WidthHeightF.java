/*
 * Float counterpart of WidthHeight that also carries a Unit, px by default. It parcels width,
 * height and the unit's ordinal, then rebuilds the unit from that ordinal.
 */
package com.elderex.toolbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WidthHeightF implements Parcelable {
    public static final Creator<WidthHeightF> CREATOR = new Creator<WidthHeightF>() {
        @Override
        public WidthHeightF createFromParcel(Parcel source) {
            return new WidthHeightF(source);
        }

        @Override
        public WidthHeightF[] newArray(int size) {
            return new WidthHeightF[size];
        }
    };
    public final float width;
    public final float height;
    public final Unit unit;

    public WidthHeightF(float width, float height, Unit unit) {
        this.width = width;
        this.height = height;
        this.unit = unit;
    }

    public WidthHeightF(float width, float height) {
        this.width = width;
        this.height = height;
        this.unit = Unit.px;
    }

    public double getRatio() {
        // The 1.0 makes the division double, and a zero height gives Infinity, or NaN when width
        // is also 0.
        return 1.0 * width / height;
    }

    @Override
    public String toString() {
        return "WidthHeightF{" +
                "[" + width + ", " + height + "]" +
                '}';
    }

    public WidthHeight toWidthHeight() {
        // Casting truncates toward zero, so 10.9 x 4.2 becomes 10 x 4, and the unit is dropped.
        return new WidthHeight((int) width, (int) height);
    }

    public float width(Unit unit, int source) {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        // Only the ordinal is stored, so reordering Unit's constants changes which unit an
        // already-written parcel reads back as.
        dest.writeInt(unit.ordinal());
    }

    public WidthHeightF(Parcel parcel) {
        // Reads follow the write order: width, then height, then the unit ordinal.
        this(parcel.readFloat(), parcel.readFloat(), Unit.values()[parcel.readInt()]);
    }
}
