package app.update;

import android.widget.TextView;

import app.callback2.CallbackDispatcher;
import app.dispatch2.TaskDispatcher;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.functions.water.waterActivity;

/**
 * Carries one download or upload progress pair (total, current) to the thread it is posted to.
 * Kind 1 is the water-eject sound download: owner is the download's CallbackDispatcher and the
 * screen's progress bar shows current of total. Kind 0 is the update package's download (owner:
 * its TaskDispatcher 23), whose listener hands the bytes done first and the length second: the
 * new-version dialog's download button shows the percentage.
 */
public final class ProgressTask implements Runnable {
    public final Object owner;
    public final long total;
    public final long current;
    public final int kind;

    public ProgressTask(Object owner, long total, long current, int kind) {
        this.owner = owner;
        this.total = total;
        this.current = current;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            MainActivity activity = (MainActivity) ((TaskDispatcher) this.owner).first;
            TextView button = activity.menu.getButton(-1);
            if (button != null && this.current > 0) {
                button.setText("下载中 " + this.total * 100 / this.current + "%");
            }
        }
        if (this.kind == 1) {
            waterActivity activity = (waterActivity) ((CallbackDispatcher) this.owner).target;
            // Narrowing to int truncates values above Integer.MAX_VALUE.
            activity.binding.progressBar.setMax((int) this.total);
            activity.binding.progressBar.setProgress((int) this.current);
        }
    }
}
