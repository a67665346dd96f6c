package app.server;

import android.os.SystemClock;
import android.util.Log;

import app.runner.TaskDispatcher;
import app.util.PatternUtils;

import java.io.IOException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

/**
 * The file share server's event thread: tasks posted to it run on its thread (affinityThread),
 * which otherwise waits on the selector for new connections on the listening sockets and hands
 * each to the ServerCallback attached to the socket's key. The thread starts with the first post
 * and ends once its selector is closed. queue and selector are read and replaced under the
 * server's lock.
 */
public final class SelectorUtil {
    public static final WeakHashMap<Thread, SelectorUtil> serversByThread = new WeakHashMap<>();

    public SelectorHolder selector;
    public Thread affinityThread;
    public PriorityQueue<DelayedTask> queue = new PriorityQueue<>(1, TaskComparator.INSTANCE);

    public void post(Runnable runnable) {
        SelectorHolder holder;
        synchronized (this) {
            queue.add(new DelayedTask(runnable, 0));
            if (selector == null) {
                start();
            }
            holder = selector;
        }
        if (holder != null) {
            holder.wakeup();
        }
    }

    private void start() {
        SelectorHolder holder;
        try {
            holder = new SelectorHolder(SelectorProvider.provider().openSelector(), this, queue);
        } catch (IOException e) {
            Log.e("NIO", "unable to create selector", e);
            return;
        }
        selector = holder;
        affinityThread = new Thread(new TaskDispatcher(holder, 2), "AsyncServer");
        synchronized (serversByThread) {
            serversByThread.put(affinityThread, this);
        }
        affinityThread.start();
    }

    /** Runs until the selector is closed; the queue and selector are the ones the thread started with. */
    void runLoop(SelectorHolder holder, PriorityQueue<DelayedTask> tasks) {
        while (true) {
            long wait = runDueTasks(tasks);
            if (!holder.selector.isOpen()) {
                break;
            }
            try {
                if (wait > 0) {
                    holder.selector.select(wait);
                } else {
                    holder.selector.select();
                }
                Iterator<SelectionKey> keys = holder.selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    keys.remove();
                    if (key.isValid() && key.isAcceptable()) {
                        SocketChannel channel = ((ServerSocketChannel) key.channel()).accept();
                        if (channel != null) {
                            ((ServerCallback) key.attachment()).onAccepted(channel);
                        }
                    }
                }
            } catch (ClosedSelectorException e) {
                break;
            } catch (IOException e) {
                Log.i("NIO", "Selector exception", e);
            }
        }
        synchronized (serversByThread) {
            serversByThread.remove(Thread.currentThread());
        }
    }

    /** Runs the tasks that are due; gives the milliseconds until the next one, or 0 when none waits. */
    private long runDueTasks(PriorityQueue<DelayedTask> tasks) {
        while (true) {
            DelayedTask task;
            synchronized (this) {
                task = tasks.peek();
                if (task == null) {
                    return 0;
                }
                long now = SystemClock.uptimeMillis();
                if (task.time > now) {
                    return task.time - now;
                }
                tasks.poll();
            }
            task.runnable.run();
        }
    }

    /** Closes every channel registered with the selector and cancels its key. */
    public static void shutdownKeys(SelectorHolder holder) {
        try {
            for (SelectionKey key : holder.selector.keys()) {
                PatternUtils.closeQuietly(key.channel());
                try {
                    key.cancel();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
    }

    /** Closes every channel of the selector, then the selector itself. */
    public static void shutdown(SelectorHolder holder) {
        shutdownKeys(holder);
        try {
            holder.selector.close();
        } catch (Exception ignored) {
        }
    }
}
