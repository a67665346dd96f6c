package y2;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The first part that y2.i_2 is made from. */
public interface l_2 {
}
