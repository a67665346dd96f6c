package t0;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The helper for its owner from Android O (API 26) on. */
public class k_2 {
    public final Object owner;

    public k_2(Object owner) {
        this.owner = owner;
    }
}
