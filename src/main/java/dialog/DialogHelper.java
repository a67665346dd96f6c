package dialog;

import android.content.Context;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

/**
 * Confirmation dialogs whose positive button runs one action; the other buttons only close the
 * dialog. The dialog is shown on the main thread through DialogManager.
 */
public final class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Runnable onPositive, Context context, String title, String message, String positiveText,
            String negativeText, String neutralText, boolean cancelable) {
        DialogManager.showAlertOnMainThread(new DialogActionCallback() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick() {
                onPositive.run();
            }
        }, context, title, message, positiveText, negativeText, neutralText, cancelable);
    }
}
