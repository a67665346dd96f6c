package r4;

import java.io.IOException;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Told when a load fails (u), completes (g) or is cancelled (d). */
public interface s_2 {

    K3.f_2 u(u_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException e, int errorCount);

    void g(u_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    void d(u_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
