package u3;

/**
 * An analytics event; kind tells which listener method it calls.
 */
public final class a_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
