package async;

import app.toolbox.upload.ToolboxCallbackHolder;

import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;

/**
 * Per-thread queue of tasks that a thread blocked in SettableFuture.get() runs while it waits.
 * holder is the waiter the thread is blocked on; semaphore wakes the thread.
 */
public final class ThreadWaitQueue extends LinkedList<Runnable> {
    public static final WeakHashMap<Thread, ThreadWaitQueue> queues = new WeakHashMap<>();

    public ToolboxCallbackHolder holder;
    public final Semaphore semaphore = new Semaphore(0);

    public static ThreadWaitQueue forThread(Thread thread) {
        synchronized (queues) {
            ThreadWaitQueue queue = queues.get(thread);
            if (queue == null) {
                queue = new ThreadWaitQueue();
                queues.put(thread, queue);
            }
            return queue;
        }
    }

    @Override
    public Runnable remove() {
        synchronized (this) {
            if (isEmpty()) {
                return null;
            }
            return super.remove();
        }
    }
}
