package C;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. An image from the camera; R() gives its info. */
public interface I_2 {
    H_2 R();
}
