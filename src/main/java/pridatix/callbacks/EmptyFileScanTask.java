package pridatix.callbacks;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.functions.pridatix.PridaTixActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The empty file scan of PridaTixActivity. Kind 0 runs on the executor: it walks the shared
 * storage and then posts kind 1, which on the main thread stops the animation, shows how many
 * empty files and empty folders were found and opens them in the file browser.
 */
public final class EmptyFileScanTask implements Runnable {
    public final PridaTixActivity activity;
    public final int kind;

    public EmptyFileScanTask(PridaTixActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.scanDirectory(Environment.getExternalStorageDirectory());
                activity.handler.post(new EmptyFileScanTask(activity, 1));
                return;
            default:
                activity.scanning = false;
                // The screen may have been closed while the scan ran.
                if (activity.binding == null) return;
                activity.binding.animationView.cancelAnimation();
                activity.binding.animationView.setVisibility(View.INVISIBLE);
                activity.binding.iconView.setVisibility(View.VISIBLE);
                activity.binding.actionButton.setVisibility(View.VISIBLE);
                activity.binding.titleView.setVisibility(View.VISIBLE);
                activity.binding.titleView.setText("扫描完成：空文件 " + activity.emptyFiles.size() + " 个，空文件夹 " + activity.emptyDirs.size() + " 个");
                // What was found opens in the file browser, as the other finders do.
                ArrayList<File> found = new ArrayList<>(activity.emptyFiles);
                found.addAll(activity.emptyDirs);
                if (!found.isEmpty()) {
                    activity.startActivity(new Intent(activity, FileBrowserActivity.class).putExtra("files", found));
                }
                return;
        }
    }
}
