/*
 * Click listener for IngredientRecognitionActivity's controls, with clickType choosing the action.
 * 0 closes the screen, 1 opens a single-image picker, and any other value starts the camera path.
 * Both image paths first require an unexpired membership. The camera path then checks the camera
 * permission: it either explains the permission in a dialog or goes on to the storage-permission
 * request.
 */
package ingredients;

import android.view.View;

import app.image.DialogBuilder;
import app.toolbox.callbacks.ToolboxCallback;
import app.ui3.DialogManager;
import app.util.UserSession;

import actions.ActionRunnable;

import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;

import app.permission.PermissionChecker;

import app.checks.Preconditions;

/**
 * 配料识别页面的点击事件监听器
 */
public final class IngredientClickListener implements View.OnClickListener {
    public final IngredientRecognitionActivity activity;
    public final int clickType;

    public IngredientClickListener(IngredientRecognitionActivity activity,int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        final IngredientRecognitionActivity activity = this.activity;
        switch (this.clickType) {
        case 0:
                activity.finish();
            return;
        case 1:
                activity.getClass();
                // Membership counts as expired when the expiry is at or before the current time;
                // for example, an expiry of 0 always shows the membership dialog instead of the
                // picker.
                if (UserSession.getMembershipExpiry() <= System.currentTimeMillis()) {
                    Preconditions.showMembershipDialog(activity.context);
                } else {
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    // mode is set to 1, type to 0, and at most one image may be picked; the picker
                    // reports to the ToolboxCallback listener.
                    dialogBuilder.mode = 1;
                    dialogBuilder.type = 0;
                    dialogBuilder.setMaxCount(1);
                    dialogBuilder.listener = new ToolboxCallback(activity,25);
                    dialogBuilder.build().show();
                }
            return;
        default:
                activity.getClass();
                if (UserSession.getMembershipExpiry() <= System.currentTimeMillis()) {
                    Preconditions.showMembershipDialog(activity.context);
                } else if (PermissionChecker.checkSelfPermission(activity.context, "android.permission.CAMERA") != 0) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ActionRunnable actionRunnable = new ActionRunnable(activity,25);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(actionRunnable, activity, "相机权限申请", "需要使用相机权限来拍摄配料表照片，以便进行配料识别分析。请允许使用相机权限。","确定", "取消", "", true);
                    
                } else {
                    // With the camera permission already held, the flow skips the dialog and goes
                    // straight to the storage permission.
                    activity.requestStoragePermission();
                    
                }
        }
    }
}
