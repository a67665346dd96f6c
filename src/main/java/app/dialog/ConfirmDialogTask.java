package app.dialog;

import android.content.Context;

import app.ui3.DialogActionCallback;

/**
 * Shows a confirmation dialog when run; post it to the main thread. The confirm button calls the
 * callback's onPositiveClick and the cancel button its onNegativeClick.
 */
public final class ConfirmDialogTask implements Runnable {
    public final Context context;
    public final String title;
    public final String message;
    public final boolean cancelable;
    public final DialogActionCallback callback;
    public final String positiveText;

    public ConfirmDialogTask(Context context, String title, String message, boolean cancelable,
            DialogActionCallback callback, String positiveText) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.callback = callback;
        this.positiveText = positiveText;
    }

    @Override
    public final void run() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 0);
        builder.setTitle(title);
        builder.params.message = message;
        builder.params.cancelable = cancelable;
        builder.setPositiveButton(positiveText, (dialog, which) -> callback.onPositiveClick());
        builder.setNegativeButton("取消", (dialog, which) -> callback.onNegativeClick());
        builder.show();
    }
}
