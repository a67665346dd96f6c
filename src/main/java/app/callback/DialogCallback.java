package app.callback;

import app.list.ActionReceiver;

import com.elderex.toolbox.MainActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * Lifecycle callback of MainActivity's download-complete tip. When the tip goes away, the next
 * completed download may show a tip again.
 */
public final class DialogCallback extends DialogLifecycleCallback<PopTip> {
    public final ActionReceiver receiver;

    public DialogCallback(ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onDismiss(PopTip dialog) {
        super.onDismiss(dialog);
        ((MainActivity) receiver.target).downloadTipShown = false;
    }
}
