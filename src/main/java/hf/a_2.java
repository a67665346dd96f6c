package hf;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Creates the object it stands for. */
public interface a_2 {

    Object create();
}
