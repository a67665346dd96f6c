package whitenoise;

import android.view.View;

/**
 * Both actions do the same thing: make the bar visible and zero it. The action
 * code changes nothing here.
 */
public final class ProgressResetRunnable implements java.lang.Runnable {
    public final int action;
    public final android.widget.ProgressBar progressBar;

    public ProgressResetRunnable(android.widget.ProgressBar progressBar, int action) {
        this.action = action;
        this.progressBar = progressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                android.widget.ProgressBar progressBar = this.progressBar;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                return;
            default:
                android.widget.ProgressBar progressBar2 = this.progressBar;
                progressBar2.setVisibility(View.VISIBLE);
                progressBar2.setProgress(0);
                return;
        }
    }
}
