package u9;

/** The log output of the ComponentHolder logger; a() is called before each line is written. */
public final class b_2 {
    public void a() {
    }
}
