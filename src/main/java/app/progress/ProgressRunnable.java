package app.progress;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.browse.MultiActionHandler;

/**
 * Posted to the main thread with a progress step. Kind 1: the "adding to the download queue"
 * dialog of ActivityUtil.startDownloads, whose views views holds (source the progress bar, target
 * the "current/total" label).
 */
public final class ProgressRunnable implements Runnable {
    public final MultiActionHandler views;
    public final int current;
    public final int total;
    public final int kind;

    public ProgressRunnable(MultiActionHandler views, int current, int total, int kind) {
        this.views = views;
        this.current = current;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                ProgressBar progressBar = (ProgressBar) this.views.source;
                progressBar.setMax(this.total);
                progressBar.setProgress(this.current);
                ((TextView) this.views.target).setText(this.current + "/" + this.total);
                return;
            default:
                return;
        }
    }
}
