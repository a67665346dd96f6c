package app.permission;

import app.limit.RateLimiter;

/**
 * The shared executor that runs each task at once on the calling thread.
 */
public final class ExecutorProvider {
    private static final RateLimiter DIRECT_EXECUTOR = new RateLimiter(0);

    private ExecutorProvider() {
    }

    public static RateLimiter getDirectExecutor() {
        return DIRECT_EXECUTOR;
    }
}
