package T2;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The neighbours of a node in a depth-first walk. */
public interface a_2 {

    Iterable e(Object node);
}
