/*
 * Opens the wheel list screen when one particular menu item of the wheel screen is chosen.
 */
package app.adapter2;

import app.anim.PopupMenuCallback;

import app.typeloader.OptionsMenuListener;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.functions.wheel.WheelListActivity;

public final class WheelMenuItemListener implements PopupMenuCallback, OptionsMenuListener {

    public final WheelActivity activity;

    public WheelMenuItemListener(WheelActivity wheelActivity) {
        this.activity = wheelActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Context context = this.activity;
        context.getClass();
        // Any other item id returns false, leaving the item for other handlers.
        if (menuItem.getItemId() != 2131361873) {
            return false;
        }
        // The wheel activity serves as the Context for both the Intent and startActivity.
        context.startActivity(new Intent(context, WheelListActivity.class));
        return true;
    }
}
