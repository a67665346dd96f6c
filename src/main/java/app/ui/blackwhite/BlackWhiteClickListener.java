/*
 * Routes a button click to one of four methods on the game activity. The method is chosen by the
 * actionId fixed at construction, and the listener holds no state besides the activity reference.
 */
package app.ui.blackwhite;

import android.view.View;

import com.elderex.toolbox.functions.blackwhiteblockgame.blackwhiteActivity;

// Handles the game screen's buttons; actionId selects which action a click runs.
public final class BlackWhiteClickListener implements View.OnClickListener {
    public final int actionId;
    public final blackwhiteActivity activity;

    public BlackWhiteClickListener(blackwhiteActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        blackwhiteActivity activity = this.activity;
        // Ids 4, 5 and 6 repeat 0, 1 and 2. Every other id, including negatives and anything above
        // 6, opens layout settings, so 3 and 7 behave alike.
        switch (this.actionId) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.startGame();
                break;
            }
            case 2: {
                activity.showBestScore();
                break;
            }
            case 3: {
                activity.showLayoutSettings();
                break;
            }
            case 4: {
                activity.finish();
                break;
            }
            case 5: {
                activity.startGame();
                break;
            }
            case 6: {
                activity.showBestScore();
                break;
            }
            default: {
                activity.showLayoutSettings();
                break;
            }
        }
    }
}
