package app.task;

/**
 * Turns a finished task into the next step: another Task, or null when there is none.
 */
public interface ThenFunction {
    Object then(Task task) throws Exception;
}
