package app.permission;

/**
 * Told how a sign-in step ends: onAuthComplete when it is done, b0 and l0 at the other steps,
 * which the hubs leave empty.
 */
public interface Listener {
    void onAuthComplete();

    void b0();

    void l0();
}
