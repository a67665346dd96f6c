package we;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The Java-side descriptor of a class. */
public interface i_2 {
}
