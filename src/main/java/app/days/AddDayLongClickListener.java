/*
 * Long-pressing the add-day emoji either loads the emoji list or picks a random emoji.
 */
package app.days;

import android.view.View;

import app.ref.ActivityRef;

import com.elderex.toolbox.functions.days.addDayActivity;

public final class AddDayLongClickListener implements View.OnLongClickListener {
    public final addDayActivity activity;

    public AddDayLongClickListener(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        addDayActivity activity = this.activity;
        // Every path returns true, so the long press is always consumed, even when the entry has
        // no emoji.
        if (!activity.dayCurrent.hasEmoji()) {
            return true;
        }
        // While emojiList is null, ActivityRef in mode 7 is started with this listener instead of
        // picking.
        if (activity.emojiList == null) {
            new ActivityRef(this, 7).start();
            return true;
        }
        addDayActivity.pickRandomEmoji(activity);
        return true;
    }
}
