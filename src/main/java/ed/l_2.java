package ed;

/** The web core's download settings: a map of values, saved by c(). */
public abstract class l_2 {

    public Object d;

    public abstract void c();

    /** Records the code of an interrupted download request. */
    public abstract void o(int code);
}
