package callbacks;

import app.task2.TaskAction;

/**
 * Receives the answer of a QQ SDK request: the result, an error, or a cancel.
 */
public interface UiListener {
    void onComplete(Object data);

    void onError(TaskAction error);

    void onCancel();
}
