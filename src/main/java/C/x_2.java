package C;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Gives its use-case configuration. */
public interface x_2 {

    E.S_2 e();
}
