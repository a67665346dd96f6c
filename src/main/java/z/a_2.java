package z;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The flash options of a still capture: the auto-exposure mode is overridden when both a and b are set. */
public class a_2 {
    public boolean a;
    public boolean b;
}
