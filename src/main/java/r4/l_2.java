package r4;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A loader; c tells the callback that it was released. */
public class l_2 {

    public static void c(m_2 callback) {
        callback.a();
    }
}
