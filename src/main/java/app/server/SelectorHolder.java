package app.server;

import java.nio.channels.Selector;
import java.util.PriorityQueue;

/**
 * The selector the file share server's thread waits on for new connections, with the server it
 * belongs to and the queue of tasks posted to that thread; wakeup() makes a waiting select return
 * at once, so posted tasks run without delay, and runLoop() is the thread's work (TaskDispatcher
 * kind 2 runs it).
 */
public final class SelectorHolder {
    public final Selector selector;
    public final SelectorUtil server;
    public final PriorityQueue<DelayedTask> queue;

    public SelectorHolder(Selector selector, SelectorUtil server, PriorityQueue<DelayedTask> queue) {
        this.selector = selector;
        this.server = server;
        this.queue = queue;
    }

    public void wakeup() {
        selector.wakeup();
    }

    public void runLoop() {
        server.runLoop(this, queue);
    }
}
