package dialogs;

import android.app.Activity;
import android.content.Context;

import app.ui3.DialogManager;

/**
 * The one "please wait" dialog of the online tools: DialogManager's loading dialog, which the user
 * cannot dismiss. Showing it again replaces the one shown before, whichever of the two opened it.
 */
public final class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        DialogManager.getInstance().showLoadingDialog(context, message);
    }

    public void dismiss() {
        DialogManager.getInstance().dismissLoadingDialog();
    }
}
