package camera;

/**
 * A capture session as its own state callback sees it: told when the session is closed and when
 * it has finished (TaskRunnable jobs 20 and 21 tell each session about itself).
 */
public abstract class CaptureSession {

    public abstract void notifyClosed(CaptureSession session);

    public abstract void notifyFinished(CaptureSession session);
}
