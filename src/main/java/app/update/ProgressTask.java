package app.update;

import app.callback2.CallbackDispatcher;

import com.elderex.toolbox.functions.water.waterActivity;

/**
 * Carries one download or upload progress pair (total, current) to the thread it is posted to.
 * Kind 1 is the water-eject sound download: owner is the download's CallbackDispatcher and the
 * screen's progress bar shows current of total. Kind 0 carries a website icon's upload progress,
 * which nothing in the app shows.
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
        if (this.kind == 1) {
            waterActivity activity = (waterActivity) ((CallbackDispatcher) this.owner).target;
            // Narrowing to int truncates values above Integer.MAX_VALUE.
            activity.binding.progressBar.setMax((int) this.total);
            activity.binding.progressBar.setProgress((int) this.current);
        }
    }
}
