package app.media;

import android.util.Log;

/** Holds the tracer that sends the sign-in SDK's log lines to logcat. */
public final class AvatarFragment {
    public static final Tracer tracer = new Tracer() {
        @Override
        public void trace(int level, Thread thread, long time, String tag, String message, Throwable error) {
            switch (level) {
                case 1:
                    Log.v(tag, message, error);
                    break;
                case 2:
                    Log.d(tag, message, error);
                    break;
                case 4:
                    Log.i(tag, message, error);
                    break;
                case 8:
                    Log.w(tag, message, error);
                    break;
                case 16:
                    Log.e(tag, message, error);
                    break;
                default:
                    Log.println(Log.ASSERT, tag, message + (error == null ? "" : '\n' + Log.getStackTraceString(error)));
                    break;
            }
        }
    };

    private AvatarFragment() {
    }
}
