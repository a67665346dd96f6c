package stats;

import android.content.Context;

import java.io.IOException;

import app.compat2.HttpResponse;

/**
 * Sender of the payment SDK's statistics and settings requests, from DispatchRunnable (futures).
 * The app takes no payments (no payment ever succeeds), so nothing is sent: report answers null,
 * which keeps a record stored for later, and send answers null, which leaves settings unchanged.
 */
public final class StatisticStore {
    public final int kind;

    public StatisticStore(int kind) {
        this.kind = kind;
    }

    public String report(Context context, String record) throws IOException {
        return null;
    }

    public HttpResponse send(Context context, String body, String url, boolean post) throws IOException {
        return null;
    }
}
