/*
 * Handles every scoreboard button with one listener class, picking the behavior from the action
 * code given at construction: close, rename either team, raise or lower either score, toggle the
 * timer, or reset. Scores and timer fields live on the activity, and this listener changes them
 * directly before calling updateScoreViews or relabeling the start button. The timer runs by
 * posting activity.updateTask to activity.handler on start and removing it on pause or reset.
 */
package app.scoreboard;

import app.ui3.DialogManager;

import android.view.View;

public final class ScoreboardClickListener implements View.OnClickListener {
    /**
     * Fixed per button; codes 0 to 7 each pick a branch in onClick, and any other value falls to
     * the reset.
     */
    public final int action;
    public final com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity;

    public ScoreboardClickListener(com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity2 = this.activity;
                // The callback type is crossed on purpose. Type 1 falls to
                // ScoreboardInputCallback's default branch, which writes leftLabel. The dialog
                // opens prefilled with the current name.
                DialogManager.getInstance().showDelayedDialog(activity2, "修改团队名称", "请输入团队名称", ((android.widget.TextView) activity2.views.leftLabel).getText().toString(), false, "", new ScoreboardInputCallback(activity2, 1));
                return;
            case 2:
                com.elderex.toolbox.functions.scoreboard.ScoreboardActivity activity3 = this.activity;
                // Type 0 makes the callback write rightLabel.
                DialogManager.getInstance().showDelayedDialog(activity3, "修改团队名称", "请输入团队名称", ((android.widget.TextView) activity3.views.rightLabel).getText().toString(), false, "", new ScoreboardInputCallback(activity3, 0));
                return;
            case 3:
                activity.scoreLeft++;
                activity.updateScoreViews();
                return;
            case 4:
                // Lowering stops at zero: with scoreLeft at 0 the click does nothing and the views
                // are not refreshed.
                if (activity.scoreLeft > 0) {
                    activity.scoreLeft--;
                    activity.updateScoreViews();
                    return;
                }
                return;
            case 5:
                activity.scoreRight++;
                activity.updateScoreViews();
                return;
            case 6:
                // Same zero floor for the right score.
                if (activity.scoreRight > 0) {
                    activity.scoreRight--;
                    activity.updateScoreViews();
                    return;
                }
                return;
            case 7:
                // Toggles the timer; the button text and icon flip between pause and start to
                // match the new running state.
                boolean wasRunning = activity.running;
                Runnable task = activity.updateTask;
                if (!wasRunning) {
                    if (wasRunning) return;
                    // A startTime of 0 marks a fresh timer. When resuming, startTime is moved back
                    // by elapsedTime so the span carries on: elapsedTime 5000 at uptime 20000
                    // gives startTime 15000.
                    if (activity.startTime == 0) {
                        activity.startTime = android.os.SystemClock.uptimeMillis();
                    } else {
                        activity.startTime = android.os.SystemClock.uptimeMillis() - activity.elapsedTime;
                    }
                    activity.running = true;
                    // Zero delay queues updateTask on the handler at once, after running has
                    // already been set to true.
                    activity.handler.postDelayed(task, 0);
                    ((com.google.android.material.button.MaterialButton) activity.views.secondActionButton).setText("暂停");
                    ((com.google.android.material.button.MaterialButton) activity.views.secondActionButton).setIconResource(2131231505);
                    return;
                }
                if (wasRunning) {
                    activity.running = false;
                    // elapsedTime takes pauseTime, and the next start subtracts it from the
                    // current uptime.
                    activity.elapsedTime = activity.pauseTime;
                    // Drops any queued run of updateTask from the handler.
                    activity.handler.removeCallbacks(task);
                    ((com.google.android.material.button.MaterialButton) activity.views.secondActionButton).setText("开始");
                    ((com.google.android.material.button.MaterialButton) activity.views.secondActionButton).setIconResource(2131231543);
                    return;
                }
                return;
            default:
                // Reset: zeroing startTime sends the next start down the fresh-start path, and
                // removing updateTask drops queued timer runs before the time text shows its
                // waiting message.
                activity.running = false;
                activity.startTime = 0L;
                activity.pauseTime = 0L;
                activity.elapsedTime = 0L;
                activity.scoreLeft = 0;
                activity.scoreRight = 0;
                activity.handler.removeCallbacks(activity.updateTask);
                ((android.widget.TextView) activity.views.timeText).setText("等待开始");
                ((com.google.android.material.button.MaterialButton) activity.views.secondActionButton).setText("开始");
                ((com.google.android.material.button.MaterialButton) activity.views.secondActionButton).setIconResource(2131231543);
                activity.updateScoreViews();
                return;
        }
    }
}
