package Y3;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The media source told v(true) when its time offset can't be resolved; K holds its elapsed realtime offset, set by Dispatcher (app.dispatch3). */
public abstract class f_2 {
    public long K;

    public abstract void v(boolean resolutionFailed);
}
