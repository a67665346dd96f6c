package Id;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The error thrown for a declaration the visitor does not support; kind tells where it came from. */
public class f_2 extends RuntimeException {
    public final int kind;

    public f_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
