/*
 * Saved state that stores string-keyed Bundles on top of a parent state. writeToParcel writes the
 * count, then the key array, then the bundle array, all in map order. The parcel constructor reads
 * them back in the same order and rebuilds the map. The two must stay in step, or keys and bundles
 * are read from the wrong places.
 */
package app.savedstate;

import androidx.customview.view.AbsSavedState;
import app.customview.SavedStateCreator;

import androidx.collection.ArrayMap;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(10);
    public final ArrayMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new ArrayMap();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ArrayMap states = this.states;
        int size = states.size();
        // The count goes first because the reader sizes both arrays from it before reading them.
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            // Assumes every key is a String and every value a Bundle; any other type throws
            // ClassCastException here.
            keys[i] = (String) states.keyAt(i);
            bundles[i] = (Bundle) states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        String[] keys = new String[size];
        // Filled in place, so the array must already have the written length.
        in.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        in.readTypedArray(bundles, Bundle.CREATOR);
        // An empty map reuses the shared empty arrays and reserves no storage; else it has room for
        // size entries, and the puts below start from an empty map.
        ArrayMap states = new ArrayMap(size);
        this.states = states;
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}
