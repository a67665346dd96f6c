/*
 * Handles two buttons on the wheel list screen: action 0 closes the screen, and any other code
 * opens the edit dialog for a new list.
 */
package app.adapter2;

import android.view.View;

import com.elderex.toolbox.functions.wheel.WheelListActivity;

public final class WheelListClickListener implements View.OnClickListener {

    public final int action;
    public final WheelListActivity activity;

    public WheelListClickListener(WheelListActivity wheelListActivity, int action) {
        this.action = action;
        this.activity = wheelListActivity;
    }

    @Override
    public final void onClick(View view) {
        WheelListActivity wheelListActivity = this.activity;
        switch (action) {
            case 0:
                wheelListActivity.finish();
                return;
            default:
                // An empty title, empty items, isNew true and no existing record start a blank
                // list.
                wheelListActivity.showEditDialog("新建清单", "", "", true, null);
                return;
        }
    }
}
