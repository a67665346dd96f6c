package H;

import com.google.common.util.concurrent.ListenableFuture;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A step of a future chain that gives the next future from a result. */
public interface a_2 {
    ListenableFuture apply(Object obj);
}
