package app.cache2;

import android.os.HandlerThread;

/**
 * The one background thread on which the log buffer is written out. Started on first use.
 */
public final class LogThread extends HandlerThread {
    public static LogThread instance;

    public LogThread(String name) {
        super(name);
    }

    public static synchronized LogThread get() {
        if (instance == null) {
            instance = new LogThread("LogThread");
            instance.start();
        }
        return instance;
    }
}
