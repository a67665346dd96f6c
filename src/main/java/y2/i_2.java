package y2;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Made from the two parts a B3.a_2 holds in d and e. */
public class i_2 {
    public final l_2 first;
    public final dc.c_2 second;

    public i_2(l_2 first, dc.c_2 second) {
        this.first = first;
        this.second = second;
    }
}
