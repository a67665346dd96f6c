/*
 * Handles a long press on a favorite tool entry by opening the host fragment's item menu for that
 * favorite. The adapter's host must be a FunctionFavoritesFragment, or the cast throws.
 */
package app.favor.ui;

import android.view.View;

import app.adapter.MultiTypeAdapter;

import com.elderex.toolbox.database.MyFavor;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final MultiTypeAdapter adapter;
    public final MyFavor favor;
    
    public FavoriteLongClickListener(MultiTypeAdapter adapter, MyFavor favor, int i) {
        this.type = i;
        this.adapter = adapter;
        this.favor = favor;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0 -> {
                FunctionFavoritesFragment fragment = (FunctionFavoritesFragment) adapter.host;
                FunctionFavoritesFragment.showItemMenu(fragment, favor);
            }
            case 1 -> {
                FunctionFavoritesFragment f = (FunctionFavoritesFragment) adapter.host;
                FunctionFavoritesFragment.showItemMenu(f, favor);
            }
            default -> {
                FunctionFavoritesFragment f = (FunctionFavoritesFragment) adapter.host;
                FunctionFavoritesFragment.showItemMenu(f, favor);
            }
        }
        // Returning true consumes the long press, so Android does not also deliver a click, and
        // the tool is not launched when the menu opens.
        return true;
    }
}
