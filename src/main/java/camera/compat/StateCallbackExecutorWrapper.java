package camera.compat;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

/** Delivers a camera device's state events to the wrapped callback on the given executor. */
public final class StateCallbackExecutorWrapper extends CameraDevice.StateCallback {
    public final Executor executor;
    public final CameraDevice.StateCallback wrappedCallback;

    public StateCallbackExecutorWrapper(Executor executor, CameraDevice.StateCallback wrappedCallback) {
        this.executor = executor;
        this.wrappedCallback = wrappedCallback;
    }

    @Override
    public void onOpened(final CameraDevice camera) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onOpened(camera);
            }
        });
    }

    @Override
    public void onDisconnected(final CameraDevice camera) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onDisconnected(camera);
            }
        });
    }

    @Override
    public void onError(final CameraDevice camera, final int error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onError(camera, error);
            }
        });
    }

    @Override
    public void onClosed(final CameraDevice camera) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                wrappedCallback.onClosed(camera);
            }
        });
    }
}
