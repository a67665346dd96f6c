package app.lottery;

import android.widget.ProgressBar;

import com.elderex.toolbox.functions.lottery.LotteryActivity;
import android.view.View;

/**
 * Type 0 makes the progress bar VISIBLE. Any other value makes it GONE, which hides it without
 * keeping its space.
 */
public final class LotteryProgressTask implements Runnable {
    public final int type;
    public final LotteryActivity activity;

    public LotteryProgressTask(LotteryActivity lotteryActivity, int type) {
        this.type = type;
        this.activity = lotteryActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ProgressBar) this.activity.binding.secondary).setVisibility(View.VISIBLE);
                return;
            default:
                ((ProgressBar) this.activity.binding.secondary).setVisibility(View.GONE);
                return;
        }
    }
}
