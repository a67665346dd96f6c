package u3;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The time an analytics event happened at. */
public class c_2 {
}
