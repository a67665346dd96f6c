package ed;

import android.content.Context;

import app.cache2.q_2;
import app.cache2.r_2;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter), whose branch for it stands for
 * the web core SDK's log report that the app never reaches: m gives the report of a context, x a
 * new message, k files a message under a type. Filed messages are only kept here.
 */
public final class s_2 {
    private static s_2 instance;
    public final Context context;
    public final java.util.ArrayList reports = new java.util.ArrayList();

    private s_2(Context context) {
        this.context = context;
    }

    public static synchronized s_2 m(Context context) {
        if (instance == null) {
            instance = new s_2(context);
        }
        return instance;
    }

    public static r_2 x() {
        return new r_2();
    }

    public void k(q_2 type, r_2 message) {
        reports.add(new Object[]{type, message});
    }
}
