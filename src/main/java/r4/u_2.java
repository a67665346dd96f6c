package r4;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A load that a loader runs. */
public interface u_2 {
}
