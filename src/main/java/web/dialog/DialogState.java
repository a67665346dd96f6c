package web.dialog;

import android.webkit.WebView;

/**
 * The bridge between a web dialog's page and the app: page scripts send it their calls as
 * console messages (DialogChromeClient kind 0). No host object is registered with it (the QQ
 * sign-in stand-in always cancels before a dialog opens), so no message finds a receiver.
 */
public final class DialogState {
    public final int kind;

    public DialogState(int kind) {
        this.kind = kind;
    }

    public void handleMessage(WebView view, String message) {
    }
}
