package work;

import android.os.AsyncTask;

/** Hands work to a background thread. */
public final class WorkDispatcher {

    private WorkDispatcher() {
    }

    public static void dispatch(Runnable task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }
}
