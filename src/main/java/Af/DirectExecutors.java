package Af;

import app.limit.RateLimiter;

/**
 * The executor that runs follow-up work at once on the thread that completes it.
 */
public final class DirectExecutors {
    private DirectExecutors() {
    }

    public static RateLimiter directExecutor() {
        return camerautil.ExecutorProvider.directExecutor();
    }
}
