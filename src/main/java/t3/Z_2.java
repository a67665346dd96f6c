package t3;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A timeline made of the timelines in h. */
public abstract class Z_2 extends i0_2 {

    public i0_2[] h;
}
