package v;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The camera's capture control: c is the executor its work runs on, and l applies the current
 * session options to the running capture session at once.
 */
public abstract class n_2 {

    public Executor c;

    /** The zero-shutter-lag buffer of the camera. */
    public q0_2 l;

    public abstract void l();
    /** The capture callbacks registered on the session. */
    public R.CameraCaptureCallbackSet x;
    /** Applies the session options now and gives the id of that update. */
    public abstract long j();

    /** Submits capture request configurations to the camera. */
    public abstract void i(List configs);
}
