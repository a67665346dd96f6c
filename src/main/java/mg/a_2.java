package mg;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The guide's rectangular focal shape. */
public class a_2 {
}
