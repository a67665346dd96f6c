package s0;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Content passed on by a paste or drop, wrapping the platform's content. */
public final class f_2 {
    public final Object content;

    public f_2(Object content) {
        this.content = content;
    }
}
