package ed;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter), whose branch for it stands for
 * the web core SDK's download bookkeeping that the app never reaches: b is the shared context the
 * SDK keeps, k tells whether the SDK may record request results for it (only once it has one).
 */
public final class n_2 {
    public static Object b;

    private n_2() {
    }

    public static boolean k(Object context) {
        return context != null;
    }
}
