/*
 * Click handler for the favorites tab screen; the mode picks the target. Mode 1 opens the person
 * screen and modes other than 0 and 1 open search. Mode 0 first checks the login. It then opens
 * the add screen that fits the visible pager tab: the function add screen for function favorites,
 * the favorite editor for favorite lists.
 */
package app.favor.ui;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.main.favor.FunctionAddActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.user.personActivity;

import app.util.UserSession;
import app.GlideRequestFragment;
import app.font.FontConfig;

public final class MainNavClickListener implements View.OnClickListener {

    public final int mode;
    public final FavoritesTabsFragment host;

    public MainNavClickListener(FavoritesTabsFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            // Mode 0 leaves the switch and runs the add logic below.
            case 0: break;
            case 1: {
                FavoritesTabsFragment host = this.host;
                host.startActivity(new Intent(host.activity, personActivity.class));
                return;
            }
            default: {
                FavoritesTabsFragment host = this.host;
                host.startActivity(new Intent(host.activity, searchActivity.class));
                return;
            }
        }
        FavoritesTabsFragment host = this.host;
        // A user who is not logged in gets the login prompt and no screen opens.
        if (!UserSession.isLoggedIn()) {
            FontConfig.showLoginPrompt(host.activity);
            return;
        }
        // Opens the add screen that matches the visible tab.
        int selectedItem = host.binding.pager.getCurrentItem();
        // A pager index outside the fragment list, or a tab of neither type, opens nothing.
        if (selectedItem < host.fragments.size()) {
            GlideRequestFragment currentFragment = (GlideRequestFragment) host.fragments.get(selectedItem);
            if (currentFragment instanceof FunctionFavoritesFragment) {
                host.startActivity(new Intent(host.activity, FunctionAddActivity.class));
            } else if (currentFragment instanceof FavorListFragment) {
                host.startActivity(new Intent(host.activity, MyFavorEditActivity.class));
            }
        }
    }
}
