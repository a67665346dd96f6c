/*
 * Handles a tap on a favorite tool entry by asking ToolCatalog for an intent built from the
 * favorite's name and starting it from the host fragment's activity. One listener is made per item
 * from the adapter, the favorite and a type code. The adapter's host must be a
 * FunctionFavoritesFragment, or the cast throws.
 */
package app.favor.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.MultiTypeAdapter;
import app.catalog.ToolCatalog;

import com.elderex.toolbox.database.MyFavor;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int type;
    public final MultiTypeAdapter adapter;
    public final MyFavor favor;
    
    public FavoriteClickListener(MultiTypeAdapter adapter, MyFavor favor, int i) {
        this.type = i;
        this.adapter = adapter;
        this.favor = favor;
    }

    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, and all three branches run the same steps, so every
        // type value opens the tool.
        switch (type) {
            case 0 -> {
                FunctionFavoritesFragment fragment = (FunctionFavoritesFragment) adapter.host;
                Intent intent = ToolCatalog.createFunctionIntent(fragment.activity, favor.getName());
        
                // A null intent is skipped with no message, so the tap does nothing.
                if (intent != null) {
                    fragment.activity.startActivity(intent);
                }
            }
            case 1 -> {
                FunctionFavoritesFragment f = (FunctionFavoritesFragment) adapter.host;
                Intent intent = ToolCatalog.createFunctionIntent(f.activity, favor.getName());

                if (intent != null) {
                    f.activity.startActivity(intent);
                }
            }
            default -> {
                FunctionFavoritesFragment f = (FunctionFavoritesFragment) adapter.host;
                Intent intent = ToolCatalog.createFunctionIntent(f.activity, favor.getName());

                if (intent != null) {
                    f.activity.startActivity(intent);
                }
            }
        }
    }
}
