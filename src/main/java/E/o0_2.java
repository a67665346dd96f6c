package E;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners): the state of one use case
 * of a camera, c whether it is attached and d whether it is active.
 */
public class o0_2 {
    public boolean c;
    public boolean d;
}
