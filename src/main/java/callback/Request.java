package callback;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import app.download2.DownloadSession;
import app.util.CommonUtils2;

/**
 * Follows the future of one capture of a session (kind 5: target the DownloadSession, payload its
 * CaptureContext). A failed capture that is still the session's current one is dropped, so the
 * next capture may start.
 */
public final class Request implements FutureCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public Request(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils2.checkMainThread();
        DownloadSession session = (DownloadSession) this.target;
        if (this.payload == session.state) {
            session.state = null;
        }
    }
}
