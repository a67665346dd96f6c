package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the emoji loader: threads carry the given name and the lowest priority, so
 * loading stays in the background. Kind 0 is the only kind used.
 */
public final class LoaderThreadFactory implements ThreadFactory {
    public final String name;
    public final int kind;

    public LoaderThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
