package O2;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. p(value, name): the check that an int-coded enum argument is set (0 stands for null). */
public final class d_2 {

    public static void p(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
