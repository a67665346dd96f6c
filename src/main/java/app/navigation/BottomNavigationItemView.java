/*
 * Navigation bar item view whose default margin and item layout come from two fixed resource ids
 * returned by its overrides.
 */
package app.navigation;

import android.content.Context;

public final class BottomNavigationItemView extends com.google.android.material.navigation.NavigationBarItemView {
    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return 2131165302;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131558746;
    }
}
