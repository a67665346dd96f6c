/*
 * Value object that groups two DataCharacter parts and a FinderPattern, with equality and hashing
 * over all three; only the second part is compared null-tolerantly.
 */
package app.pairs;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class ItemPair {
    public final DataCharacter firstItem;
    public final DataCharacter secondItem;
    public final FinderPattern thirdItem;

    public ItemPair(DataCharacter firstItem, DataCharacter secondItem, FinderPattern thirdItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    /**
     * firstItem and thirdItem are dereferenced directly, so equals and hashCode need them
     * non-null, while a null secondItem equals only another null.
     */
    public final boolean equals(Object other) {
        boolean secondItemsEqual;
        if (!(other instanceof ItemPair)) {
            return false;
        }
        ItemPair itemPair = (ItemPair) other;
        boolean firstItemsEqual = this.firstItem.equals(itemPair.firstItem);
        if (firstItemsEqual) {
            DataCharacter secondItem = this.secondItem;
            DataCharacter otherSecondItem = itemPair.secondItem;
            if (secondItem == null) {
                secondItemsEqual = otherSecondItem == null;
            } else {
                secondItemsEqual = secondItem.equals(otherSecondItem);
            }
            return secondItemsEqual && this.thirdItem.equals(itemPair.thirdItem);
        }
        // Reached only when the first parts differ, so the result is false.
        return firstItemsEqual;
    }

    public final int hashCode() {
        int hashCode = this.firstItem.hashCode();
        DataCharacter secondItem = this.secondItem;
        // Combines the three hashes by XOR, counting a null second part as 0, so pairs that are
        // equal under equals also hash alike.
        return this.thirdItem.hashCode() ^ (hashCode ^ (secondItem == null ? 0 : secondItem.hashCode()));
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
