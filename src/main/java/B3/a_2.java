package B3;

/**
 * Serves several owners; kind tells which. Kind 22: the DRM event dispatcher of a ComponentHolder
 * (role 6): c is the window index, d the media period id and e the listeners.
 */
public final class a_2 {
    public final int kind;
    public int c;
    public Object d;
    public Object e;

    public a_2(Object e, int c, Object d, int kind) {
        this.kind = kind;
        this.e = e;
        this.c = c;
        this.d = d;
    }
}
