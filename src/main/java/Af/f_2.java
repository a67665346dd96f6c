package Af;

import app.limit.RateLimiter;

/**
 * The executor that runs follow-up work at once on the thread that completes it.
 */
public final class f_2 {
    private f_2() {
    }

    public static RateLimiter g() {
        return camerautil.ExecutorProvider.directExecutor();
    }
}
