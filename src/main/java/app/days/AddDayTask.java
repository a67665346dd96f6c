/*
 * A Runnable whose mode picks one of two add-day actions: placing the floating layout relative to
 * the anchor, or picking a random emoji.
 */
package app.days;

import com.elderex.toolbox.functions.days.addDayActivity;

public final class AddDayTask implements Runnable {
    public final int mode;
    public final addDayActivity activity;

    public AddDayTask(addDayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                addDayActivity activity = this.activity;
                // The floating layout follows the anchor's Y plus iconSizePx.
                activity.binding.floatingLayout.setY(activity.binding.anchorLayout.getY() + activity.iconSizePx);
                break;
            }
            default:
                // Any mode other than 0 picks a random emoji for the activity.
                addDayActivity.pickRandomEmoji(activity);
                break;
        }
    }
}
