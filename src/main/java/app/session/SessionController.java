package app.session;

import androidx.camera.view.PreviewView;

import app.async.SessionHandle;
import futures.FutureListener;
import preview.PreviewState;
import streamstate.SessionOwner;

/**
 * Follows a camera's state for a preview: once the camera opens, waits for its first capture
 * result and the preview's next frame, then marks the preview streaming. handle is the camera,
 * previewView the preview, pending the future of that wait while started.
 */
public class SessionController extends SessionOwner {
    public SessionHandle handle;
    public PreviewView previewView;
    public FutureListener pending;
    public boolean started;

    public void setPhase(SessionPhase phase) {
        setState(phase == SessionPhase.IDLE ? PreviewState.IDLE : PreviewState.STREAMING);
    }
}
