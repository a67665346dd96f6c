/*
 * Implements a raw Map over one Object array in which entry k sits at slots 2k (key) and 2k+1
 * (value), kept in insertion order. Every lookup is a linear scan through indexOfKey over the even
 * slots, so get, containsKey, put and remove take time proportional to size. Adding a new key,
 * removing a key or merging with putAll replaces the array with a freshly sized copy, while
 * overwriting an existing value writes into the current array. ArrayMapEntry objects from entrySet
 * read this array through the map on every call.
 */
package app.collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map backed by a single array of alternating keys and values.
 * Null keys and null values are rejected.
 */
public final class ArrayMap2 implements Map {
    /**
     * Either null or an even-length array, and both null and length zero mean empty. size is
     * length / 2, so 6 slots hold 3 entries. The field is public, so any outside write must keep
     * keys on even slots and values right after them.
     */
    public Object[] table;

    /**
     * Returns the key's even slot, or -1 when the key is absent, the map is empty or key is null.
     */
    public final int indexOfKey(Object key) {
        // Stepping by 2 from slot 0 visits only keys, so a value equal to the key is never
        // matched. Example: table [a, 1, b, 2] with key b matches at pos 2, which the method
        // returns.
        int slot = -1;
        if (!isEmpty() && key != null) {
            int pos = 0;
            while (true) {
                if (pos >= this.table.length) {
                    break;
                } else if (key.equals(this.table[pos])) {
                    slot = pos;
                    break;
                } else {
                    pos += 2;
                }
            }
        }
        return slot;
    }

    @Override // java.util.Map
    public final void clear() {
        // Dropping the array instead of emptying it is enough, because isEmpty and size both treat
        // a null table as empty.
        this.table = null;
    }

    @Override // java.util.Map
    public final boolean containsKey(Object key) {
        // A null key returns false instead of throwing, because indexOfKey returns -1 for null.
        return indexOfKey(key) >= 0;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object value) {
        int slot = -1;
        if (!isEmpty() && value != null) {
            // Only odd slots are checked, so a key equal to value does not count as a value.
            int pos = 1;
            while (true) {
                if (pos >= this.table.length) {
                    break;
                } else if (value.equals(this.table[pos])) {
                    slot = pos;
                    break;
                } else {
                    pos += 2;
                }
            }
        }
        return slot >= 0;
    }

    @Override // java.util.Map
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        LinkedHashSet entries = new LinkedHashSet();
        // One entry per even slot, holding the slot index rather than a copy of the pair. The set
        // is read-only, but setValue on an entry still writes into table.
        for (int i = 0; i < this.table.length; i += 2) {
            entries.add(new ArrayMapEntry(this, i));
        }
        return Collections.unmodifiableSet(entries);
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        int slot = indexOfKey(key);
        if (slot < 0) {
            return null;
        }
        // The value follows its key, and the array length is even, so slot + 1 is always in range.
        return this.table[slot + 1];
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        Object[] current = this.table;
        // A zero-length array can occur: putAll of an empty map onto an empty table stores an
        // array of size 0.
        return current == null || current.length == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        // The set is a snapshot in insertion order, so later puts or removes do not change a set
        // already returned.
        LinkedHashSet keys = new LinkedHashSet();
        int i = 0;
        while (i < this.table.length) {
            keys.add(this.table[i]);
            i += 2;
        }
        return Collections.unmodifiableSet(keys);
    }

    @Override // java.util.Map
    public final Object put(Object key, Object value) {
        // Nulls are rejected before anything is changed, so a failed put leaves the map as it was.
        if (key == null || value == null) {
            throw new NullPointerException("Key or value must not be null.");
        } else if (this.table == null) {
            this.table = new Object[]{key, value};
            return null;
        } else {
            int slot = indexOfKey(key);
            if (slot < 0) {
                Object[] current = this.table;
                int length = current.length;
                // A new key is appended at the end of an array two slots longer, keeping insertion
                // order. Example: length 4 grows to 6, with the key at 4 and the value at 5.
                Object[] grown = new Object[length + 2];
                System.arraycopy(current, 0, grown, 0, length);
                grown[length] = key;
                grown[length + 1] = value;
                this.table = grown;
                return null;
            }
            Object[] current = this.table;
            // An existing key keeps its slot. Only the value is overwritten in place, and the old
            // value is returned as Map.put requires.
            Object previous = current[slot + 1];
            current[slot + 1] = value;
            return previous;
        }
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        Object[] current = this.table;
        int i = 0;
        if (current == null || current.length == 0) {
            // Empty-map path: the array is sized at exactly twice the incoming size and filled in
            // iteration order, with no key lookups.
            Object[] filled = new Object[map.size() * 2];
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new NullPointerException("Key or value must not be null.");
                }
                int next = i + 1;
                filled[i] = entry.getKey();
                filled[next] = entry.getValue();
                i = next + 1;
            }
            this.table = filled;
            return;
        }
        int length = current.length;
        // Sized for the case where every incoming key is new. indexOfKey searches the old table,
        // whose slots match the same positions in merged, so a found key has its value overwritten
        // there. Other keys are appended at length. Example: 4 current slots and 3 incoming
        // entries, one already present, give merged 10 slots, and length ends at 8.
        Object[] merged = new Object[length + (map.size() * 2)];
        System.arraycopy(this.table, 0, merged, 0, length);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // A null key or value throws before this.table is assigned, so the map keeps its old
            // contents.
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new NullPointerException("Key or value must not be null.");
            }
            int slot = indexOfKey(entry.getKey());
            if (slot >= 0) {
                merged[slot + 1] = entry.getValue();
            } else {
                int valueSlot = length + 1;
                merged[length] = entry.getKey();
                length = valueSlot + 1;
                merged[valueSlot] = entry.getValue();
            }
        }
        // Trimming keeps the array length at exactly twice the entry count. size is derived from
        // the array length, so unused null slots would otherwise be counted as entries.
        if (length < merged.length) {
            Object[] trimmed = new Object[length];
            System.arraycopy(merged, 0, trimmed, 0, length);
            merged = trimmed;
        }
        this.table = merged;
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        int slot = indexOfKey(key);
        if (slot < 0) {
            return null;
        }
        Object[] current = this.table;
        Object removed = current[slot + 1];
        int length = current.length;
        // Removing the last pair sets table to null instead of leaving a zero-length array.
        if (length == 2) {
            this.table = null;
        } else {
            // Copies the slots before the pair, then shifts everything after it left by two.
            // Example: length 6 and slot 2 copy [0, 2) as they are, then copy slots 4 and 5 into 2
            // and 3.
            Object[] shrunk = new Object[length - 2];
            System.arraycopy(current, 0, shrunk, 0, slot);
            System.arraycopy(this.table, slot + 2, shrunk, slot, (length - slot) - 2);
            this.table = shrunk;
        }
        return removed;
    }

    @Override // java.util.Map
    public final int size() {
        Object[] current = this.table;
        if (current == null) {
            return 0;
        }
        // Halving the array length gives the number of pairs.
        return current.length >> 1;
    }

    @Override // java.util.Map
    public final Collection values() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        // The capacity equals the number of entries. Odd slots are collected in insertion order
        // into a read-only snapshot.
        ArrayList list = new ArrayList(this.table.length >> 1);
        int i = 1;
        while (i < this.table.length) {
            list.add(this.table[i]);
            i += 2;
        }
        return Collections.unmodifiableList(list);
    }
}
