package androidx.recyclerview.widget;

/**
 * A full-span item of a staggered grid: its adapter position (b), the direction of the gap it
 * leaves (c) and whether it leaves an unwanted gap after it (e).
 */
public class D0_2 {
    public int b;

    public int c;

    public boolean e;
}
