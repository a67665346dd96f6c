package ie;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Maps a class to its Java-side descriptor, or null. */
public interface n_2 {

    we.i_2 f(je.e_2 c);
}
