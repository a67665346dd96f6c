package work;

/** A piece of work waiting to be handed on; task is what runs. */
public class WorkItem {
    public Runnable task;
}
