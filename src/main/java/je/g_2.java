package je;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A classifier: a() gives its original declaration. */
public interface g_2 {

    g_2 a();
}
