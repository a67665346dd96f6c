package s4;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The time sync state: h guards i, whether the sync has been done. */
public final class a_2 {
    public static final Object h = new Object();
    public static boolean i;
    /** The elapsed realtime offset, valid once i is set (read by Dispatcher in app.dispatch3). */
    public static long j_2;
}
