/*
 * Holds a fixed-capacity list of code strings that the relationship screen extends, copies and
 * resets. Callers snapshot it with the copy constructor before each change, so an earlier state
 * can be put back later.
 */
package telvonix;

import app.text.StringUtils;

public final class NameStack {
    public String[] items;
    public int size = 0;
    public int capacity = 0;

    /**
     * Allocates a fresh array of the source capacity and copies the first size entries, so later
     * edits to either stack leave the other unchanged.
     */
    public NameStack(NameStack nameStack) {
        this.items = null;
        this.items = new String[nameStack.capacity];
        for (int i = 0; i < nameStack.size; i++) {
            this.items[i] = nameStack.getItem(i);
        }
        this.size = nameStack.size;
        this.capacity = nameStack.capacity;
    }

    // Index 0 is skipped when looking for duplicates
    public final void addUnique(String value) {
        for (int i = 1; i < this.size; i++) {
            if (this.items[i].equals(value)) {
                return;
            }
        }
        String[] items = this.items;
        int index = this.size;
        // No bounds check is made, so the caller must keep size below the array length.
        this.size = index + 1;
        items[index] = value;
    }

    /**
     * Empty entries become value, and the others are passed with a comma and value to
     * StringUtils.concat. For example, ["", "f"] with "m" becomes ["m", "f,m"].
     */
    public final void appendToAll(String value) {
        for (int i = 0; i < this.size; i++) {
            String[] items = this.items;
            if (items[i].length() == 0) {
                items[i] = value;
            } else {
                items[i] = StringUtils.concat(new StringBuilder(), items[i], ",", value);
            }
        }
    }

    /**
     * If value also appears after index i, entry i is removed by shifting later entries left and
     * blanking the old last slot; otherwise entry i is replaced. For example, ["a","b","c"] with i
     * 0 and "c" becomes ["b","c"] with size 2.
     */
    public final void replaceOrRemove(int i, String value) {
        for (int j = i + 1; j < this.size; j++) {
            if (this.items[j].equals(value)) {
                while (i < this.size - 1) {
                    int next = i + 1;
                    String[] items = this.items;
                    items[i] = items[next];
                    i = next;
                }
                int last = this.size - 1;
                this.items[last] = "";
                this.size = last;
                return;
            }
        }
        this.items[i] = value;
    }

    public final void clear() {
        for (int i = 0; i < this.size; i++) {
            this.items[i] = null;
        }
        this.size = 0;
        // Leaves exactly two empty entries and size 2. The first call adds at index 0; the second
        // adds at index 1 because its duplicate check starts at index 1 and so never compares
        // against index 0. The array must already hold at least two slots.
        addUnique("");
        addUnique("");
    }

    public final String getItem(int index) {
        if (index < this.size) {
            return this.items[index];
        }
        return "";
    }

    public NameStack() {}
}
