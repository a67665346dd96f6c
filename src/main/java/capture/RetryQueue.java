package capture;

import java.util.ArrayDeque;

/**
 * The requests waiting to be issued; issueNext starts the first of them.
 */
public abstract class RetryQueue {
    public final ArrayDeque requests = new ArrayDeque();

    public abstract void issueNext();
}
