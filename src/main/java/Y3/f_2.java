package Y3;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The media source told v(true) when its time offset can't be resolved. */
public interface f_2 {

    void v(boolean resolutionFailed);
}
