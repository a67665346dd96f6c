package ke;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The annotations of a declaration. */
public interface h_2 {
}
