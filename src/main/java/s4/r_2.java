package s4;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. a is the SDK level the player was built for. */
public final class r_2 {

    public static final int a = android.os.Build.VERSION.SDK_INT;

    private r_2() {
    }
}
