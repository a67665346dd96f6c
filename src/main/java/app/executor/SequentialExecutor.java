package app.executor;

import java.util.ArrayDeque;

/**
 * Runs its tasks one at a time in the order given; app.runner.TaskDispatcher kind 6 is its
 * worker, which drains queue. workerRunningState is 1 while idle and 4 while the worker runs;
 * workerRunCount counts the worker's starts.
 */
public final class SequentialExecutor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int workerRunningState = 1;
    public long workerRunCount;
}
