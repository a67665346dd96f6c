/*
 * Implements the app bar offset callback with an empty body, so registering it reacts to no offset
 * change.
 */
package app.toolbox.listeners;

import com.google.android.material.appbar.AppBarLayout;

import app.appbar.OffsetChangedListener;

public final class AppBarOffsetWatcher implements OffsetChangedListener {

    // Offset changes need no handling.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
