/*
 * Click handler for the complaint screen, with its action fixed at construction. Action 0 closes
 * the activity. Any other value shows a loading dialog reading 提交中 and then schedules an
 * AppLoadTask.
 */
package complaint.listeners;

import tasks.AppLoadTask;

import app.ui3.DialogManager;

import android.view.View;

import com.elderex.toolbox.setting.complain.postComplaintActivity;

public final class ComplaintClickListener implements View.OnClickListener {
    public final int action;
    public final postComplaintActivity activity;

    public ComplaintClickListener(postComplaintActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        postComplaintActivity a = this.activity;
        switch (action) {
            case 0:
                a.finish();
                break;
            default:
                DialogManager holder = DialogManager.getInstance();
                holder.showLoadingDialog(a.context, "提交中");
                // The 1000L delay is in milliseconds, and the task runs on the activity's
                // mainHandler after the dialog is already showing.
                a.mainHandler.postDelayed(new AppLoadTask(a, 10), 1000L);
                break;
        }
    }
}
