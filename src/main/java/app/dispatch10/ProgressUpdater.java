/*
 * Updates the checker screen's title on the thread that runs it with scan progress: type 0
 * announces how many same-size groups and files go on to MD5 hashing, any other type shows count
 * out of total.
 */
package app.dispatch10;

import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;

public final class ProgressUpdater implements Runnable {

    public final int type;

    public final DuplicateFileCheckerActivity activity;
    public final int count;

    public final int total;

    public ProgressUpdater(DuplicateFileCheckerActivity activity, int count, int total, int type) {
        this.type = type;
        this.activity = activity;
        this.count = count;
        this.total = total;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.binding.titleView.setText("发现 " + this.count + " 组大小相同的文件（共 " + this.total + " 个文件），开始计算MD5...");
                break;
            default:
                DuplicateFileCheckerActivity activity = this.activity;
                // Only this branch checks that the binding exists and the activity is still alive
                // before writing the title.
                if (activity.binding != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.binding.titleView.setText("MD5计算进度: " + this.count + "/" + this.total);
                    break;
                }
                break;
        }
    }
}
