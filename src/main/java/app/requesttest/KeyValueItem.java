/*
 * Mutable key-value row that text watchers update in place.
 */
package app.requesttest;

// 键值对项
public final class KeyValueItem {
    public String key;
    public String value;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
