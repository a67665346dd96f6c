package t3;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The player's internal side, which delivers messages. */
public class y_2 {
}
