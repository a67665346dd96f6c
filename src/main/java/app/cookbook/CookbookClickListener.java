/*
 * Click handler shared by several controls of the cookbook list screen, with the action code
 * picking the effect: 0 closes the screen, 1 runs a search, and any other value clears the search
 * input.
 */
package app.cookbook;

import android.view.View;

import com.elderex.toolbox.functions.cookbook.CookbookActivity;

public final class CookbookClickListener implements View.OnClickListener {
    public final int action;
    public final CookbookActivity activity;

    public CookbookClickListener(CookbookActivity cookbookActivity, int action) {
        this.action = action;
        this.activity = cookbookActivity;
    }

    @Override
    public final void onClick(View view) {
        CookbookActivity cookbookActivity = this.activity;
        switch (this.action) {
            case 0:
                cookbookActivity.finish();
                return;
            case 1:
                cookbookActivity.search();
                return;
            default:
                cookbookActivity.binding.searchInput.setText("");
                return;
        }
    }
}
