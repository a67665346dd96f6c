package gd;

import android.util.Log;

/** Log lines of the web core's download and timing code. */
public final class e_2 {
    private e_2() {
    }

    /** An info line under tag. */
    public static void r(String tag, String msg) {
        Log.i(tag, msg);
    }
}
