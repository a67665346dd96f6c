package app.concurrent;

import app.limit.RateLimiter;

/**
 * Sizes of the shared background pool: as many core threads as processors, at least two and at
 * most four.
 */
public final class PoolConfig {
    public static final PoolConfig instance = new PoolConfig();

    public static final int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));
    public static final int maxPoolSize = corePoolSize * 2 + 1;

    public final RateLimiter limiter = new RateLimiter(0);
}
