package app.pairs;

import B5.b_2;
import B5.c_2;

/**
 * Immutable triple. equals and hashCode dereference firstItem and thirdItem, so those must not be
 * null; secondItem may be null.
 */
public final class ItemPair {
    public final b_2 firstItem;
    public final b_2 secondItem;
    public final c_2 thirdItem;

    public ItemPair(b_2 intPair, b_2 intPair2, c_2 segmentSpec) {
        this.firstItem = intPair;
        this.secondItem = intPair2;
        this.thirdItem = segmentSpec;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (!(obj instanceof ItemPair)) {
            return false;
        }
        ItemPair itemPair = (ItemPair) obj;
        boolean equals = this.firstItem.equals(itemPair.firstItem);
        if (equals) {
            b_2 intPair = this.secondItem;
            b_2 intPair2 = itemPair.secondItem;
            if (intPair == null) {
                z = intPair2 == null;
            } else {
                z = intPair.equals(intPair2);
            }
            return z && this.thirdItem.equals(itemPair.thirdItem);
        }
        return equals;
    }

    public final int hashCode() {
        int hashCode = this.firstItem.hashCode();
        b_2 intPair = this.secondItem;
        // XOR of the three hashes, with 0 for a null secondItem, so equal triples hash alike.
        return this.thirdItem.hashCode() ^ (hashCode ^ (intPair == null ? 0 : intPair.hashCode()));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.firstItem);
        sb.append(" , ");
        sb.append(this.secondItem);
        sb.append(" : ");
        c_2 segmentSpec = this.thirdItem;
        // Prints only field a of the third part, or "null".
        sb.append(segmentSpec == null ? "null" : (Object) Integer.valueOf(segmentSpec.a));
        sb.append(" ]");
        return sb.toString();
    }
}
