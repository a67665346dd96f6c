/*
 * A live view of one ArrayMap2 pair, identified by the slot index of its key. It reads the key and
 * value from the map's current table on every call, and setValue writes straight into that table.
 * Because it holds a position rather than the key, a later remove that shifts the table makes it
 * refer to whatever pair then occupies that index.
 */
package app.collections2;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry {
    public final ArrayMap2 map;
    public final int index;

    public ArrayMapEntry(ArrayMap2 map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (!(other instanceof ArrayMapEntry)) {
            return false;
        }
        ArrayMapEntry otherEntry = (ArrayMapEntry) other;
        // Equality compares both key and value, while hashCode uses the key alone. Equal entries
        // therefore have equal keys and matching hashes.
        return getKey().equals(otherEntry.getKey()) && getValue().equals(otherEntry.getValue());
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.map.table[this.index];
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.map.table[this.index + 1];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        return getKey().hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Key or value must not be null.");
        }
        Object previous = getValue();
        Object[] table = this.map.table;
        table[this.index + 1] = value;
        return previous;
    }
}
