package androidx.recyclerview.widget;

/**
 * A full-span item of a staggered grid: its adapter position, the direction of the gap it
 * leaves (gapDir) and whether it leaves an unwanted gap after it.
 */
public class FullSpanItem {
    public int position;

    public int gapDir;

    public boolean hasUnwantedGapAfter;
}
