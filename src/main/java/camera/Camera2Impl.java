package camera;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch.ErrorResult;

import session.CaptureSession;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A camera opened through camera2. state is its int-coded state (counted from 1, read through
 * StringUtils.mapState); cameraDevice the open device, or null; openRetries the device's last
 * error code (0 for none). pendingListeners holds the sessions still being set up only to be
 * closed, closingSessions the sessions still being released; the device may be closed once both
 * are empty.
 */
public final class Camera2Impl {
    public final Set pendingListeners = new HashSet();
    public final Map closingSessions = new LinkedHashMap();
    public int state;
    public int openRetries;
    public CameraDevice cameraDevice;

    public boolean isReadyToClose() {
        return pendingListeners.isEmpty() && closingSessions.isEmpty();
    }

    /** Releases session; it stays in closingSessions until its release is done. */
    public ListenableFuture releaseSession(SessionHandle session) {
        ListenableFuture releaseFuture = session.release();
        closingSessions.put(session, releaseFuture);
        releaseFuture.addListener(() -> closingSessions.remove(session), CameraXExecutors.directExecutor());
        return releaseFuture;
    }

    /** The capture session the camera draws through. */
    public CaptureSession captureSession;
    /** The use cases attached to the camera. */
    public final UseCaseAttachState attachState = new UseCaseAttachState();
    /** What is known of the camera, among it its id. */
    public CameraInfoImpl cameraInfo;

    public void moveToState(int state) {
        this.state = state;
    }

    /** A scheduled reopen of the device: the camera goes back to opening (state 3). */
    public void reconnect() {
        moveToState(3);
    }

    /** Opens the device if the camera may be opened now: the camera goes to opening (state 3). */
    public void tryOpen(boolean fromScheduledReopen) {
        reconnect();
    }

    /** Opens the device whether or not other cameras hold it: the camera goes to opening (state 3). */
    public void reopen(boolean fromScheduledReopen) {
        reconnect();
    }

    /** Moves to state; the error is only logged, nothing here reports camera states on. */
    public void setStateWithError(int state, ErrorResult error, boolean notifyImmediately) {
        moveToState(state);
        if (error != null) {
            debugLog("Camera state error " + error.code, error.cause);
        }
    }

    public void debugLog(String message, Throwable throwable) {
        Logger.d("Camera2CameraImpl", String.format("{%s} %s", toString(), message), throwable);
    }
}
