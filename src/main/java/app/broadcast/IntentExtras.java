/*
 * Static pass-throughs to the class-typed Intent extra getters. Each one reads a parcelable,
 * parcelable array, parcelable list or serializable extra by name, checked against the given
 * class, and returns whatever the Intent method returns.
 */
package app.broadcast;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class IntentExtras {
    
    public static <T> T[] getParcelableArrayExtra(Intent intent, String name, Class<T> clazz) {
        return intent.getParcelableArrayExtra(name, clazz);
    }
    
    public static <T> ArrayList<T> getParcelableArrayListExtra(Intent intent, String name, Class<? extends T> clazz) {
        return intent.getParcelableArrayListExtra(name, clazz);
    }
    
    public static <T> T getParcelableExtra(Intent intent, String name, Class<T> clazz) {
        return intent.getParcelableExtra(name, clazz);
    }
    
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String name, Class<T> clazz) {
        return intent.getSerializableExtra(name, clazz);
    }
}
