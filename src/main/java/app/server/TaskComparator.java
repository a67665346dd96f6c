package app.server;

import java.util.Comparator;

/** Orders the server's posted tasks by the time they are due, the earliest first. */
public final class TaskComparator implements Comparator<DelayedTask> {
    public static final TaskComparator INSTANCE = new TaskComparator();

    private TaskComparator() {
    }

    @Override
    public int compare(DelayedTask first, DelayedTask second) {
        return Long.compare(first.time, second.time);
    }
}
