package executor;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker threads of a cached thread pool.
 */
public class ExecutorThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
