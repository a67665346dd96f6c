package E;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners), whose cases for it stand
 * for camera library internals that the app never reaches: a capture callback, told of a completed
 * capture (b) or a failed one (c); both do nothing unless overridden.
 */
public abstract class j {
    public void b(o_2 result) {
    }

    public void c(k_2 failure) {
    }
}
