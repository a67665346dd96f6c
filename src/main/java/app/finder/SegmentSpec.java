/*
 * Holds an index, an offsets array and two ResultPoints on row y. Equality and hashing use only
 * index, so specs with the same index count as duplicates in sets and maps whatever their points
 * or offsets.
 */
package app.finder;

import com.google.zxing.ResultPoint;

public final class SegmentSpec {
    public final int index;
    public final ResultPoint[] bounds;
    public final int[] offsets;

    public SegmentSpec(int index, int startX, int startY, int y, int[] offsets) {
        this.index = index;
        // The offsets array is stored by reference, so a caller that changes it later changes this
        // spec too.
        this.offsets = offsets;
        // startX and startY become the x coordinates of the two points, and both points share y as
        // their y coordinate.
        this.bounds = new ResultPoint[]{
            new ResultPoint(startX, (float) y),
            new ResultPoint(startY, (float) y)
        };
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SegmentSpec) {
            return this.index == ((SegmentSpec) o).index;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return index;
    }
}
