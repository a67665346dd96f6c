package itempool;

import java.util.ArrayDeque;

/** Free buffers kept in a queue; a returned buffer goes to its end. */
public class ItemPool {
    public final ArrayDeque freeItems = new ArrayDeque();
}
