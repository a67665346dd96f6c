package je;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A declaration's visibility. */
public interface n_2 {
}
