package app.exec;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared executor for file and stream work. */
public final class ExecutorProvider {
    private static volatile ExecutorService ioExecutor;

    private ExecutorProvider() {
    }

    public static Executor io() {
        if (ioExecutor == null) {
            synchronized (ExecutorProvider.class) {
                if (ioExecutor == null) {
                    ioExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return ioExecutor;
    }
}
