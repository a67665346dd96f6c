package app.pairs;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * Immutable triple. equals and hashCode dereference firstItem and thirdItem, so those must not be
 * null; secondItem may be null.
 */
public final class ItemPair {
    public final DataCharacter firstItem;
    public final DataCharacter secondItem;
    public final FinderPattern thirdItem;

    public ItemPair(DataCharacter intPair, DataCharacter intPair2, FinderPattern segmentSpec) {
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
            DataCharacter intPair = this.secondItem;
            DataCharacter intPair2 = itemPair.secondItem;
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
        DataCharacter intPair = this.secondItem;
        // XOR of the three hashes, with 0 for a null secondItem, so equal triples hash alike.
        return this.thirdItem.hashCode() ^ (hashCode ^ (intPair == null ? 0 : intPair.hashCode()));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.firstItem);
        sb.append(" , ");
        sb.append(this.secondItem);
        sb.append(" : ");
        FinderPattern segmentSpec = this.thirdItem;
        // Prints only the value of the third part, or "null".
        sb.append(segmentSpec == null ? "null" : (Object) Integer.valueOf(segmentSpec.getValue()));
        sb.append(" ]");
        return sb.toString();
    }
}
