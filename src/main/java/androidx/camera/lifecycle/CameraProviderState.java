package androidx.camera.lifecycle;

/**
 * The camera provider's state: lock is the lock its set-up is built under; INSTANCE is the one
 * shared instance, setupFutureHolder the holder of its camera set-up future written onto it.
 */
public final class CameraProviderState {

    public static final CameraProviderState INSTANCE = new CameraProviderState();

    public final Object lock = new Object();

    public app.dispatch.FutureHolder setupFutureHolder;
}
