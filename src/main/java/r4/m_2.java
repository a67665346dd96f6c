package r4;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Told when a loader has been released. */
public interface m_2 {

    void a();
}
