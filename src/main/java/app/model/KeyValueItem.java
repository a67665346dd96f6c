/*
 * Holds a fixed key and value pair as a parcelable model item that carries no format metadata and
 * no payload. writeToParcel writes the key and then the value, and the Parcel constructor reads
 * them back in that same order, so the two methods must stay in step. Equality compares both
 * strings, and the hash adds the value's hash to a result mixed from the key.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.ActionCodes;

import com.google.android.exoplayer2.Format;

import app.metadata.ModelItem;

import app.text.UrlBuilder;

public final class KeyValueItem implements ModelItem {
    
    @NonNull
    public final String key;
    @NonNull
    public final String value;
    
    public KeyValueItem(@NonNull final String key, @NonNull final String value) {
        this.key = key;
        this.value = value;
    }
    
    /**
     * Returns null because a key and value item has no Format to describe it.
     */
    @Nullable
    @Override
    public Format getMetadata() {
        return null;
    }
    
    /**
     * Returns null because the item carries no raw bytes, only its two strings.
     */
    @Nullable
    @Override
    public byte[] getPayload() {
        return null;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(@NonNull final Parcel out, final int flags) {
        out.writeString(key);
        out.writeString(value);
    }
    
    /**
     * The key is read first to match writeToParcel, and the value second.
     */
    public KeyValueItem(@NonNull final Parcel in) {
        final String readKey = in.readString();
        // 读取 ActionCodes 的静态字段，会触发该类的初始化
        int version = ActionCodes.VERSION;
        key = readKey;
        value = in.readString();
    }
    
    /**
     * Parcelable consumers look up this public static CREATOR field to rebuild instances from a
     * parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<KeyValueItem> CREATOR = new ModelCreator(5);
    
    @Override
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final KeyValueItem that = (KeyValueItem) obj;
        return key.equals(that.key) && value.equals(that.value);
    }
    
    @Override
    public int hashCode() {
        int result = UrlBuilder.mixHash(527, 31, key);
        return value.hashCode() + result;
    }
    
    @Override
    public String toString() {
        return "VC: " + key + "=" + value;
    }
}
