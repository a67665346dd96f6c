/*
 * Sets a progress bar's maximum to total and its progress to current; both action codes do the
 * same thing.
 */
package whitenoise;

public final class ProgressUpdateRunnable implements java.lang.Runnable {
    public final int action;
    public final android.widget.ProgressBar progressBar;
    public final long total;
    public final long current;

    public ProgressUpdateRunnable(android.widget.ProgressBar progressBar, long total, long current, int action) {
        this.action = action;
        this.progressBar = progressBar;
        this.total = total;
        this.current = current;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Both longs are cast to int, which keeps only the low 32 bits, so values above
                // Integer.MAX_VALUE wrap. With total 4000 and current 1000, the bar shows a
                // quarter full.
                int i = (int) this.total;
                android.widget.ProgressBar progressBar = this.progressBar;
                progressBar.setMax(i);
                progressBar.setProgress((int) this.current);
                return;
            default:
                int i2 = (int) this.total;
                android.widget.ProgressBar progressBar2 = this.progressBar;
                progressBar2.setMax(i2);
                progressBar2.setProgress((int) this.current);
                return;
        }
    }
}
