/*
 * Holds one shared thread pool sized from PoolConfig, plus a RateLimiter built with 3; the static
 * instance is created when the class loads.
 */
package app.worker;

import app.limit.RateLimiter;
import app.concurrent.PoolConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final TaskExecutor instance = new TaskExecutor();

    public final ThreadPoolExecutor executor;
    public final RateLimiter limiter;

    public TaskExecutor() {
        final PoolConfig cfg = PoolConfig.instance;
        // With an unbounded queue the pool adds threads only up to its core size, and further
        // tasks wait in the queue.
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(
                PoolConfig.corePoolSize, PoolConfig.maxPoolSize, 1L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also stop after one idle second, so an idle pool holds no threads.
        tpe.allowCoreThreadTimeOut(true);
        executor = tpe;
        limiter = new RateLimiter(3);
        // the shared pool limiter is read but not kept
        RateLimiter sharedLimiter = cfg.limiter;
    }
}
