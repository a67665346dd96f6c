package v;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A still capture pipeline: a its capture mode, c the camera control it submits to, d its flash options, e whether the camera is a legacy one. */
public class E_2 {
    public int a;
    public n_2 c;
    public z.a_2 d;
    public boolean e;
}
