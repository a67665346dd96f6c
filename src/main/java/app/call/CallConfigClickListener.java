/*
 * Handles the buttons of the call-simulation setup screen, with one listener per action code
 * sharing the CallConfigActivity. Code 0 posts a UiTask to the main thread carrying the current
 * delayMinutes, and code 1 opens a DialogBuilder picker that allows one choice. Code 2 checks the
 * caller fields and starts the simulated call, and any other code closes the screen.
 */
package app.call;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elderex.toolbox.functions.call.CallConfigActivity;

import app.util.AppUtils;

import app.text.EditTextUtil;

import app.ui3.DialogManager;

import app.dispatch3.ActionHandler;

import app.dispatch3.Dispatcher;

import app.tasks2.UiTask;

import app.image.DialogBuilder;

import app.ui.callbacks.MultiTypeCallback;

public final class CallConfigClickListener implements View.OnClickListener {
    public final int action;
    public final CallConfigActivity activity;

    public CallConfigClickListener(CallConfigActivity callConfigActivity, int action) {
        this.action = action;
        this.activity = callConfigActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallConfigActivity callConfigActivity = this.activity;
        switch (this.action) {
            case 0: {
                callConfigActivity.getClass();
                DialogManager dialogManager = DialogManager.getInstance();
                int delayMinutes = callConfigActivity.delayMinutes;
                ActionHandler actionHandler = new ActionHandler(callConfigActivity, 15);
                dialogManager.getClass();
                // Posting through a main-looper Handler runs the task after this click returns,
                // and the task gets the delayMinutes value read at click time.
                new Handler(Looper.getMainLooper()).post(new UiTask(callConfigActivity, delayMinutes, actionHandler, 3));
                break;
            }
            case 1: {
                callConfigActivity.getClass();
                DialogBuilder dialogBuilder = new DialogBuilder(callConfigActivity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                // At most one item can be picked, and the Dispatcher built with code 14 is the
                // listener that receives the choice.
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new Dispatcher(callConfigActivity, 14);
                dialogBuilder.build().show();
                break;
            }
            case 2: {
                String callerName = EditTextUtil.getText((EditText) callConfigActivity.binding.searchInput);
                String phoneNumber = EditTextUtil.getText((EditText) callConfigActivity.binding.secondButton);
                // The call needs only a name or a number; with both fields empty, a toast asks for
                // the caller's name or phone number and nothing else happens.
                if (TextUtils.isEmpty(callerName) && TextUtils.isEmpty(phoneNumber)) {
                    AppUtils.showFadingToast(callConfigActivity, "请输入来电人姓名或手机号");
                    break;
                } else if (!callConfigActivity.checkStoragePermission()) {
                    DialogManager.showConfirmDialog(callConfigActivity, "需要权限", "来电模拟需要获取桌面壁纸以达到更加逼真的效果，因此需要存储权限，是否授予权限？", "授予权限", "取消", "", new MultiTypeCallback(callConfigActivity, 13));
                    break;
                } else {
                    callConfigActivity.startCallDisplay();
                    break;
                }
            }
            default: {
                callConfigActivity.finish();
                break;
            }
        }
    }
}
