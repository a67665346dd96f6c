package t3;

/**
 * An analytics event; kind tells which listener method it calls.
 */
public final class o_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }
}
