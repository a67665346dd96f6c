package app.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the callback a launcher sends once it has pinned a requested shortcut. The screens
 * that ask for a pin already tell the user the request was made, so the callback needs no action.
 */
public final class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
