/*
 * Runnable that RankingCallback posts to the UI thread. Every mode value calls showContent on the
 * callback's fragment.
 */
package weather3;

public final class ReloadTask implements Runnable {
    public final int mode;
    public final RankingCallback callback;

    public ReloadTask(RankingCallback rankingCallback, int mode) {
        this.mode = mode;
        this.callback = rankingCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((RankingFragment) this.callback.fragment).showContent();
                return;
            default:
                ((RankingFragment) this.callback.fragment).showContent();
                return;
        }
    }
}
