/*
 * Applies the outcome of an image upload to the EvnoTecActivity held as the dispatcher's target.
 * Action id 0 is success, with message holding the image link; any other id is failure, with
 * message holding the error text. Both paths close the progress dialog, re-enable the action
 * button and clear the uploading flag, which lets EvnoTecClickListener start another upload.
 */
package app.evnotec;

import app.browse.MultiActionHandler;
import app.dispatch6.CallbackDispatcher;
import app.report.ErrorReporter;
import app.text.UrlBuilder;
import app.ui3.DialogManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;

public final class UploadResultTask implements Runnable {
    public final int actionId;
    public final String message;
    public final CallbackDispatcher callback;

    public UploadResultTask(CallbackDispatcher callback, String message, int actionId) {
        this.actionId = actionId;
        this.callback = callback;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        CallbackDispatcher callbackDispatcher = this.callback;
        String message = this.message;
        switch (actionId) {
            case 0:
                // The target is cast without a check, so this task only works for dispatchers
                // whose target is an EvnoTecActivity.
                EvnoTecActivity evnoTecActivity = (EvnoTecActivity) callbackDispatcher.target;
                evnoTecActivity.permissionHelper.dismissProgressDialog();
                StringBuilder sb = new StringBuilder("上传成功，图片链接：\n");
                String dialogMessage = UrlBuilder.concat(sb, message, "\n\n由于要分发到多个图片节点，最好等待10秒左右再访问，可获得更好的效果");
                DialogManager dialogManager = evnoTecActivity.permissionHelper;
                // The link is passed to MultiActionHandler tagged 28 as well as shown in the
                // dialog, so the copy button can act on it.
                MultiActionHandler actionInvoker = new MultiActionHandler(28, evnoTecActivity, message);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(actionInvoker, evnoTecActivity, "提示", dialogMessage, "复制", "确定", "", true);
                ((ExtendedFloatingActionButton) evnoTecActivity.binding.actionButton).setEnabled(true);
                evnoTecActivity.uploading = false;
                return;
            default:
                EvnoTecActivity evnoTecActivity2 = (EvnoTecActivity) callbackDispatcher.target;
                evnoTecActivity2.permissionHelper.dismissProgressDialog();
                ErrorReporter.reportError(new StringBuilder("上传失败："), message, evnoTecActivity2.self);
                ((ExtendedFloatingActionButton) evnoTecActivity2.binding.actionButton).setEnabled(true);
                evnoTecActivity2.uploading = false;
                return;
        }
    }
}
