package r4;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. f: the answer that stops retrying a failed load. */
public class x_2 {
    public static final K3.f_2 f = new K3.f_2();
}
