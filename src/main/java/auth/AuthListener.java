package auth;

import app.task2.TaskAction;

import callbacks.UiListener;

/**
 * Listener of one QQ sign-in page: hands the answer on to the listener it wraps. action and url
 * name the page it listens to.
 */
public class AuthListener implements UiListener {
    public String action;
    public String url;
    public UiListener listener;

    public AuthListener() {
    }

    public AuthListener(AuthDialog dialog, String url, AuthListener listener) {
        this.action = dialog.action;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onComplete(Object data) {
        if (listener != null) {
            listener.onComplete(data);
        }
    }

    @Override
    public void onError(TaskAction error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
