package t3;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. An error raised during playback. */
public class k_2 extends Exception {

    public k_2(String message) {
        super(message);
    }
}
