/*
 * Runs one of three steps of a large-file scan on a BigFileCleanerActivity, chosen by mode. Mode 0
 * scans external storage, sorts the activity's largeFiles list and posts modes 1 and 2 to the
 * activity's main handler. Mode 1 shows a sorting message, and mode 2 ends the scan UI and then
 * either opens a file browser or shows a toast. Each step checks that the activity is not
 * finishing or destroyed and that its binding exists before it touches views.
 */
package app.bigfile;

import app.binding.LottieCardBinding;
import app.list.ResourceComparator;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;

import java.util.ArrayList;
import java.util.Collections;
import android.view.View;

public final class BigFileScanTask implements Runnable {
    public final int mode;
    public final BigFileCleanerActivity activity;

    public BigFileScanTask(BigFileCleanerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BigFileCleanerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.scanDirectory(Environment.getExternalStorageDirectory());
                // If scanning was cleared during the walk or the activity is going away, nothing
                // is sorted or posted and the executor is not shut down here.
                if (activity.binding != null && !activity.isFinishing() && !activity.isDestroyed() && activity.scanning) {
                    Handler mainHandler = activity.mainHandler;
                    mainHandler.post(new BigFileScanTask(activity, 1));
                    // The sort comes after the mode 1 post, so the sorting message can appear
                    // while the sort runs; mode 2 is posted only once the list is in order.
                    Collections.sort(activity.largeFiles, new ResourceComparator(1));
                    mainHandler.post(new BigFileScanTask(activity, 2));
                    activity.scanExecutor.shutdown();
                }
                return;
            case 1:
                if (activity.binding != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.binding.titleView.setText("正在对文件进行排序");
                }
                return;
            // Handles mode 2 and any other value.
            default:
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                LottieCardBinding binding = activity.binding;
                if (binding == null) {
                    return;
                }
                // Clearing scanning here marks the scan as over before the result is shown.
                activity.scanning = false;
                binding.animationView.pauseAnimation();
                // INVISIBLE keeps the animation's layout space. VISIBLE brings in the icon and the button.
                binding.animationView.setVisibility(View.INVISIBLE);
                binding.iconView.setVisibility(View.VISIBLE);
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText("重新扫描");
                ArrayList largeFiles = activity.largeFiles;
                // With 3 collected files the title reads the completion text with the count 3.
                binding.titleView.setText("扫描完成，发现" + largeFiles.size() + "个大文件");
                if (!largeFiles.isEmpty()) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Intent intent = new Intent(activity.self, (Class<?>) FileBrowserActivity.class);
                        // The extra gets its own ArrayList, so later changes to largeFiles, such
                        // as a rescan, do not reach the list handed to the browser.
                        intent.putExtra("files", new ArrayList(largeFiles));
                        activity.startActivity(intent);
                    }
                    return;
                }
                AppUtils.showFadingToast(activity.self, "未发现大文件");
                return;
        }
    }
}
