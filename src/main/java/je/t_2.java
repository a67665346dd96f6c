package je;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A callable declaration, which the visitor turns into a function of its container. */
public interface t_2 {
}
