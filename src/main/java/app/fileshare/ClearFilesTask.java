package app.fileshare;

import app.util.AppUtils;

import com.elderex.toolbox.functions.fileshare.FileShareActivity;

import java.io.File;

/**
 * Run on a worker thread after the user confirms "清空文件": deletes every file received into the
 * share folder, then tells the user on the UI thread.
 */
public final class ClearFilesTask implements Runnable {
    public final FileShareActivity activity;
    public final int kind;

    public ClearFilesTask(FileShareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        File[] files = ShareConstants.uploadDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        activity.runOnUiThread(() -> AppUtils.showFadingToast(activity, "文件已清空"));
    }
}
