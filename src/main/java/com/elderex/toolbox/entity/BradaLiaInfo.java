/*
 * Pairs an image Uri with the text recognized from it, and lets the pair be written into and read
 * back from a Parcel. Equality rests on the Uri alone, so setText can fill in the text later
 * without changing equals or hashCode.
 */
package com.elderex.toolbox.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import support.ParcelUtils;

import java.util.Objects;

/**
 * 文字识别结果类
 */
public class BradaLiaInfo implements Parcelable {
    /**
     * 文件对应的Uri
     */
    private Uri uri;
    /**
     * 识别结果文字
     */
    private String text;

    /**
     * 构造方法
     *
     * @param uri 图片Uri
     */
    public BradaLiaInfo(Uri uri) {
        this.uri = uri;
    }

    /**
     * Compares only uri, so two results for the same image are equal whatever their text, and two
     * instances with a null uri are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof BradaLiaInfo && Objects.equals(this.uri, ((BradaLiaInfo) o).uri);
    }

    public String getText() {
        return text;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Matches equals by hashing the uri only, which gives 0 for a null uri.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Changing uri changes equals and hashCode, so an instance held in a HashSet or used as a
     * HashMap key must not be changed this way.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "BradaLiaInfo{" +
                "uri=" + uri +
                ", text='" + text + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order uri, then text, must match BradaLiaInfo(Parcel).
        dest.writeParcelable(this.uri, 0);
        dest.writeString(this.text);
    }

    /**
     * CREATOR calls this constructor to rebuild an instance from a Parcel.
     */
    public BradaLiaInfo(Parcel in) {
        this.uri = (Uri) ParcelUtils.readParcelable(in, Uri.class.getClassLoader(), Uri.class);
        this.text = in.readString();
    }

    public static final Creator<BradaLiaInfo> CREATOR = new Creator<BradaLiaInfo>() {
        @Override
        public BradaLiaInfo createFromParcel(Parcel source) {
            return new BradaLiaInfo(source);
        }

        @Override
        public BradaLiaInfo[] newArray(int size) {
            return new BradaLiaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
