/*
 * Holds two Item values and an int index in final fields; toString joins them with slashes as
 * first/second/index, for example a/b/3.
 */
package app.pair;

import model.Item;

public final class ValuePair {

    public final int index;

    public final Item first;

    public final Item second;

    public ValuePair(Item item1, Item item2, int position) {
        this.first = item1;
        this.second = item2;
        this.index = position;
    }

    @Override
    public final String toString() {
        return first + "/" + second + "/" + index;
    }
}
