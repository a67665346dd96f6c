package app.task;

import app.floatwindow.DispatchTask;

/**
 * Called with a task once it is done. Built around a DispatchTask, it passes the task's outcome
 * to that DispatchTask's CompletionListener: cancelled, the result, or the failure.
 */
public class ThenCallback {
    public final DispatchTask dispatchTask;

    public ThenCallback(DispatchTask dispatchTask) {
        this.dispatchTask = dispatchTask;
    }

    public void then(Task task) throws Exception {
        CompletionListener listener = (CompletionListener) dispatchTask.callback;
        if (task.isCanceled()) {
            listener.cancel();
        } else if (task.isSuccessful()) {
            listener.complete(task.getResult());
        } else {
            listener.fail(task.getException());
        }
    }
}
