package N1;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. c: the media source waiting on the time sync; o(): the sync finished. */
public abstract class d_2 {
    public Object c;

    public abstract void o();
}
