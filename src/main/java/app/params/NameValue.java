/*
 * Immutable name/value pair with null-safe value comparison; equals and hashCode use the same two
 * fields, so equal pairs share a hash.
 */
package app.params;

import android.text.TextUtils;

/**
 * 键值对，名称不可为 null，值可以为 null
 */
public final class NameValue implements Cloneable {
    public final String name;
    public final String value;

    public NameValue(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof NameValue) {
            NameValue that = (NameValue) obj;
            return this.name.equals(that.name)
                    && TextUtils.equals(this.value, that.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes; a pair whose name equals its value, such as x=x, hashes to 0.
        return name.hashCode() ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // A null value prints as name=null.
        return name + "=" + value;
    }
}
