/*
 * Handles the three header buttons of LibraryFragment, and kind chooses the action. Kind 0 opens
 * search, kind 1 opens the person screen, and any other kind acts as the add button. The add path
 * first requires a logged-in session. It then looks at the tab the pager currently shows and opens
 * WebsiteEditActivity with a system extra matching that tab; other tabs do nothing.
 */
package app.library;

import android.content.Intent;
import android.view.View;

import app.GlideRequestFragment;
import app.binding.CardPagerBinding;
import app.font.FontConfig;
import app.ui.longclick.ListStateHolder;
import app.util.UserSession;

import com.elderex.toolbox.main.library.website.WebsiteEditActivity;
import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.user.personActivity;

import java.util.ArrayList;

public final class LibraryClickListener implements View.OnClickListener {
    public final int kind;
    public final LibraryFragment fragment;
    public LibraryClickListener(LibraryFragment libraryFragment, int kind) {
        this.kind = kind;
        this.fragment = libraryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LibraryFragment libraryFragment = this.fragment;
                libraryFragment.startActivity(new Intent(libraryFragment.activity, searchActivity.class));
                return;
            case 1:
                LibraryFragment libraryFragment2 = this.fragment;
                libraryFragment2.startActivity(new Intent(libraryFragment2.activity, personActivity.class));
                return;
            // Kind 2 is the floating action button; without a session it only shows the login
            // prompt.
            default:
                LibraryFragment libraryFragment3 = this.fragment;
                if (!UserSession.isLoggedIn()) {
                    FontConfig.promptLogin(libraryFragment3.activity);
                    return;
                }
                CardPagerBinding cardPagerBinding = libraryFragment3.binding;
                int currentItem = cardPagerBinding.pager.getCurrentItem();

                ArrayList tabs = libraryFragment3.tabs;
                // Guards against a pager position past the end of tabs, which reloadTabs rebuilds
                // and can shorten. An out-of-range position does nothing.
                if (currentItem < tabs.size()) {
                    // Opens the website editor matching the tab that is currently shown
                    GlideRequestFragment currentTab = (GlideRequestFragment) tabs.get(currentItem);
                    if (currentTab instanceof WebsiteTabFragment) {
                        Intent intent = new Intent(libraryFragment3.activity, WebsiteEditActivity.class);
                        // system is 1 for the online-functions tab and 0 for the
                        // website-navigation tab below.
                        intent.putExtra("system", 1);
                        libraryFragment3.startActivity(intent);
                        return;
                    } else if (currentTab instanceof WebsiteListFragment) {
                        Intent intent = new Intent(libraryFragment3.activity, WebsiteEditActivity.class);
                        intent.putExtra("system", 0);
                        libraryFragment3.startActivity(intent);
                        return;
                    } else if (currentTab instanceof ListStateHolder) {
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
