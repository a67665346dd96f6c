package capture;

import java.util.concurrent.Executor;

/**
 * Retries left for a request, and the executor a failure is reported on once none are left.
 */
public class Permits {
    public int remaining;

    public Executor executor;
}
