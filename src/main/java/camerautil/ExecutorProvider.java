package camerautil;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

/**
 * The executors the camera code hands follow-up work to: one that runs a task at once on the
 * calling thread, and one that runs it off the caller's thread.
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor directExecutor() {
        return CameraXExecutors.directExecutor();
    }

    public static Executor backgroundExecutor() {
        return CameraXExecutors.ioExecutor();
    }
}
