package E;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A configuration option: here one capture-request key. */
public class c_2 {
    public final Object key;

    public c_2(Object key) {
        this.key = key;
    }
}
