package t3;

/** Shape under a shrunk name, from UiTask (app.task3), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A timeline; p tells whether it is empty. */
public abstract class i0_2 {

    public abstract boolean p();
}
