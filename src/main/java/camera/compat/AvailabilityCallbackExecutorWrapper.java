package camera.compat;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/**
 * Delivers camera availability events to the wrapped callback on the given executor, until it is
 * disabled; events that arrive after disable() are dropped.
 */
public final class AvailabilityCallbackExecutorWrapper extends CameraManager.AvailabilityCallback {
    public final Executor executor;
    public final CameraManager.AvailabilityCallback wrappedCallback;
    public final Object lock = new Object();
    public boolean disabled;

    public AvailabilityCallbackExecutorWrapper(Executor executor, CameraManager.AvailabilityCallback wrappedCallback) {
        this.executor = executor;
        this.wrappedCallback = wrappedCallback;
    }

    public void disable() {
        synchronized (lock) {
            disabled = true;
        }
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        wrappedCallback.onCameraAccessPrioritiesChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onCameraAvailable(final String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        wrappedCallback.onCameraAvailable(cameraId);
                    }
                });
            }
        }
    }

    @Override
    public void onCameraUnavailable(final String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        wrappedCallback.onCameraUnavailable(cameraId);
                    }
                });
            }
        }
    }
}
