package concurrency;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

import executors.HandlerExecutor;

/**
 * The executor that runs follow-up work at once on the thread that completes it.
 */
public final class ExecutorProvider {
    public static Executor get() {
        return CameraXExecutors.directExecutor();
    }

    public static HandlerExecutor mainThreadExecutor() {
        return HandlerExecutor.MAIN;
    }
}
