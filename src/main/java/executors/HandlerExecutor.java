package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs tasks on a Handler's thread; MAIN runs them on the main thread.
 */
public final class HandlerExecutor implements Executor {
    public static final HandlerExecutor MAIN = new HandlerExecutor(new Handler(Looper.getMainLooper()));

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
