/*
 * Ends a video conversion on the activity that the dispatcher holds, and the action code sets the
 * outcome: 0 handles a cancelled run and any other value a finished one. Both paths first close
 * the shared progress dialog, so it does not stay open after the run ends.
 */
package app.jaltato;

import app.ui3.DialogManager;

import android.content.Intent;
import android.net.Uri;

import com.elderex.toolbox.functions.jaltato.JaltaToActivity;

import app.util.AppUtils;
import app.dispatch3.ActionHandler;
import app.media.CallbackDispatcher;

import java.io.File;

public final class JaltaToRunnable implements Runnable {
    public final int action;
    public final CallbackDispatcher task;

    public JaltaToRunnable(CallbackDispatcher callbackDispatcher, int action) {
        this.action = action;
        this.task = callbackDispatcher;
    }

    @Override
    public final void run() {
        int action = this.action;
        CallbackDispatcher callbackDispatcher = this.task;
        switch (action) {
            case 0:
                callbackDispatcher.getClass();
                DialogManager dialogManager = DialogManager.getInstance();
                dialogManager.dismissProgressDialog();
                JaltaToActivity jaltaToActivity = (JaltaToActivity) callbackDispatcher.target;
                AppUtils.showFadingToast(jaltaToActivity.context, "转换已取消");
                // Clearing inputUri drops the source of the cancelled run, so the activity no
                // longer holds it.
                jaltaToActivity.inputUri = null;
                return;
            default:
                callbackDispatcher.getClass();
                DialogManager doneDialogManager = DialogManager.getInstance();
                doneDialogManager.dismissProgressDialog();
                JaltaToActivity jaltaToActivity2 = (JaltaToActivity) callbackDispatcher.target;
                String outputPath = jaltaToActivity2.outputPath;
                // Let the media scanner pick up the new video file
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(outputPath)));
                jaltaToActivity2.sendBroadcast(intent);
                // The message is the saved path on its own line after a fixed label.
                StringBuilder sb = new StringBuilder("视频已保存到：\n");
                sb.append(jaltaToActivity2.outputPath);
                // The dialog offers open, cancel and share buttons, and the choice goes to an
                // ActionHandler built with the activity and the code 11.
                DialogManager.showConfirmDialog(jaltaToActivity2.context, "转换完成", sb.toString(), "打开", "取消", "分享", new ActionHandler(jaltaToActivity2, 11));
                return;
        }
    }
}
