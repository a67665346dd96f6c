package session;

import app.download2.DownloadSession;

/**
 * Session callback that keeps the DownloadSession it belongs to.
 */
public final class SessionCallback {
    public final DownloadSession session;

    public SessionCallback(DownloadSession session) {
        this.session = session;
    }
}
