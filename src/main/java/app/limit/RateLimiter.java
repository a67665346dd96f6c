package app.limit;

import java.util.concurrent.Executor;

/**
 * An executor that runs each task at once on the calling thread. The futures chains use it where
 * a continuation is short and needs no thread of its own. kind only tells the instances apart.
 */
public final class RateLimiter implements Executor {
    public final int kind;

    public RateLimiter(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
