package K3;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. What a loader does after a failed load. */
public class f_2 {
}
