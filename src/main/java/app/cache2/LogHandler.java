package app.cache2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.AppUtils;

/**
 * Handler on the log thread. Message 500, sent by AppUtils.sendFlushMessage, writes the buffered
 * log entries out.
 */
public final class LogHandler extends Handler {
    public final int kind;

    public LogHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 500 && AppUtils.logger != null) {
            AppUtils.logger.flushLog();
        }
    }
}
