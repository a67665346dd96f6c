package androidx.viewpager2.adapter;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatEditText;

import com.elderex.toolbox.database.downloadTask;

import java.io.File;
import java.util.List;

import app.browse2.ActionHolder;
import app.theme2.CommonUtils;
import app.text.StringUtils;
import app.ui3.DialogController;

/**
 * Merged class under a shrunk name in ViewPager2's package, with two roles.
 * updateFragmentMaxLifecycle(boolean) stands for the pager adapter's
 * FragmentMaxLifecycleEnforcer.updateFragmentMaxLifecycle,
 * which PageChangeDispatcher mode 5 and AdapterObserverProxy kind 1 call on their target; it hands
 * on to the enforcer (package-private, reachable from this package).
 * As a DialogController it answers DownloadConfirmListener's duplicate prompt: confirm deletes the
 * stored tasks for the URL and starts the download again under the name typed in the dialog.
 */
public class b_2 implements DialogController {
    public FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer;
    public List existingTasks;
    public Context context;
    public Handler handler;
    public ActionHolder binding;
    public String url;
    public long size;

    public b_2(FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer) {
        this.enforcer = enforcer;
    }

    public b_2(List existingTasks, Context context, Handler handler, ActionHolder binding, String url, long size) {
        this.existingTasks = existingTasks;
        this.context = context;
        this.handler = handler;
        this.binding = binding;
        this.url = url;
        this.size = size;
    }

    public void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        this.enforcer.updateFragmentMaxLifecycle(dataSetChanged);
    }

    @Override
    public void onConfirm() {
        for (Object item : this.existingTasks) {
            downloadTask task = (downloadTask) item;
            CommonUtils.sendDownloadDelete(this.context, task.getTaskID());
            task.delete();
            new File(task.getPath()).delete();
        }
        String fileName = new File(((AppCompatEditText) this.binding.target).getText().toString()).getName();
        // Posted, so the service handles the delete broadcasts before the new start.
        this.handler.post(() -> CommonUtils.sendDownloadStart(this.context, StringUtils.concat("/storage/emulated/0/Download/奇妙工具箱/下载的文件/", fileName), this.url, fileName, "", this.size));
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }
}
