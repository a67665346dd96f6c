/*
 * Immutable integer size pair taken from a View, a Bitmap or two ints, with a width-over-height
 * ratio and Parcelable support that writes and reads the two ints in the same order.
 */
package com.elderex.toolbox.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class WidthHeight implements Parcelable {
    public static final Creator<WidthHeight> CREATOR = new Creator<WidthHeight>() {
        @Override
        public WidthHeight createFromParcel(Parcel source) {
            return new WidthHeight(source);
        }

        @Override
        public WidthHeight[] newArray(int size) {
            return new WidthHeight[size];
        }
    };
    public final int width;
    public final int height;

    public WidthHeight(View view) {
        // A View reports 0 for both sides before it has been laid out, which gives a 0x0 size.
        width = view.getWidth();
        height = view.getHeight();
    }

    public WidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public WidthHeight(Bitmap bitmap) {
        // A null bitmap yields 0x0 instead of throwing.
        this.width = bitmap != null ? bitmap.getWidth() : 0;
        this.height = bitmap != null ? bitmap.getHeight() : 0;
    }

    public double getRatio() {
        // Multiplying by 1.0 forces double division, so 1920x1080 gives 1.777… rather than 1. A
        // height of 0 gives Infinity, or NaN when width is also 0.
        return 1.0 * width / height;
    }

    @Override
    public String toString() {
        return "WidthHeight{" +
                "[" + width + ", " + height + "]" +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public WidthHeight(Parcel parcel) {
        // Java evaluates arguments left to right, so the first readInt becomes width, matching the
        // order in writeToParcel.
        this(parcel.readInt(), parcel.readInt());
    }
}
