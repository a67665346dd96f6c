package app.compat2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The threads the sign-in SDK's open-platform requests run on. */
public final class ThreadPool {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }
}
