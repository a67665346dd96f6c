package t0;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The helper for its owner before Android O. */
public class j {
    public final Object owner;

    public j(Object owner) {
        this.owner = owner;
    }
}
