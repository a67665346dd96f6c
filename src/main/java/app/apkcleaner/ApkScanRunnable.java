package app.apkcleaner;

import android.content.Intent;
import android.os.Environment;

import app.binding.LottieCardBinding;
import app.util.AppUtils;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.functions.apkcleaner.ApkCleanerActivity;

import java.util.ArrayList;
import android.view.View;

/**
 * Mode 0 scans the whole external storage on the scan executor and then posts mode 1 to the
 * handler; any other mode ends the scan on the main thread and opens the found installers in the
 * file browser.
 */
public final class ApkScanRunnable implements Runnable {
    public final int mode;
    public final ApkCleanerActivity activity;

    public ApkScanRunnable(ApkCleanerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ApkCleanerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.scanDirectory(Environment.getExternalStorageDirectory());
                // Nothing is posted once the screen is going away or the scan was called off.
                if (activity.binding != null && !activity.isFinishing() && !activity.isDestroyed() && activity.scanning) {
                    activity.handler.post(new ApkScanRunnable(activity, 1));
                    activity.scanExecutor.shutdown();
                }
                return;
            default:
                LottieCardBinding binding = activity.binding;
                if (activity.isFinishing() || activity.isDestroyed() || binding == null) {
                    return;
                }
                activity.scanning = false;
                binding.animationView.pauseAnimation();
                binding.animationView.setVisibility(View.INVISIBLE);
                binding.iconView.setVisibility(View.VISIBLE);
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText("重新扫描");
                ArrayList apkFiles = activity.apkFiles;
                binding.titleView.setText("扫描完成，发现" + apkFiles.size() + "个安装包");
                if (!apkFiles.isEmpty()) {
                    Intent intent = new Intent(activity.self, (Class<?>) FileBrowserActivity.class);
                    // A copy, so a later scan does not change the list the browser shows.
                    intent.putExtra("files", new ArrayList(apkFiles));
                    activity.startActivity(intent);
                    return;
                }
                AppUtils.showFadingToast(activity.self, "未发现安装包");
                return;
        }
    }
}
