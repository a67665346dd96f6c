/*
 * Routes three HomepageFragment controls through one listener keyed by action. Action 0 opens the
 * search screen, action 1 opens the personal screen, and any other value opens a filter popup
 * menu. In that menu the entry at index filterMode is pre-checked, and choices go to a
 * MenuClickListener bound to the same fragment.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import app.habit.MenuClickListener;

import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.user.personActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final  HomepageFragment fragment;
    public final  int action;
    public HomeClickListener( HomepageFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick( View view) {
        HomepageFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                fragment.startActivity(new Intent(fragment.activity, searchActivity.class));
                return;
            case 1:
                fragment.startActivity(new Intent(fragment.activity, personActivity.class));
                return;
            default:
                PopupMenu popupMenu = new PopupMenu(fragment.activity, view);
                popupMenu.getMenuInflater().inflate( 2131689493, popupMenu.getMenu());
                // filterMode is used directly as a menu index, so it must be less than the number
                // of items in the inflated menu, or getItem throws.
                popupMenu.getMenu().getItem(fragment.filterMode).setChecked(true);
                // Selections are handled by MenuClickListener with code 1, which receives the
                // fragment so it can act on its state.
                popupMenu.setOnMenuItemClickListener(new MenuClickListener(fragment, 1));
                popupMenu.show();
                return;
        }
    }
}
