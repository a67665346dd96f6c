package camerautil;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import app.limit.RateLimiter;

import java.util.concurrent.Executor;

/**
 * The executors the camera code hands follow-up work to: one that runs a task at once on the
 * calling thread, and one that runs it off the caller's thread.
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static RateLimiter directExecutor() {
        return app.permission.ExecutorProvider.getDirectExecutor();
    }

    public static Executor backgroundExecutor() {
        return CameraXExecutors.ioExecutor();
    }
}
