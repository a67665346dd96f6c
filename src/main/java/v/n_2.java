package v;

import java.util.concurrent.Executor;

/**
 * The camera's capture control: c is the executor its work runs on, and l applies the current
 * session options to the running capture session at once.
 */
public abstract class n_2 {

    public Executor c;

    public abstract void l();
}
