/*
 * Posted work for the search screen, chosen by mode. Mode 0 focuses the query field and raises the
 * keyboard only if it is not already up. Any other mode removes the loading indicators and, when
 * nothing matched, swaps the result list for the empty-state view.
 */
package app.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.format.CountFormatter;
import ui.support.CallbackHolder;

import com.elderex.toolbox.search.searchActivity;

public final class SearchDeferredUpdate implements Runnable {
    public final int mode;

    public final searchActivity activity;

    public SearchDeferredUpdate(searchActivity searchActivity, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // keyboardShown is kept current by SearchKeyboardLayoutListener, so showKeyboard is
            // called only when that layout check last found the keyboard down. Focus is requested
            // either way.
            case 0:
                searchActivity focusHost = activity;
                if (!focusHost.keyboardShown) {
                    CountFormatter.showKeyboard(focusHost.context);
                }
                ((EditText) focusHost.binding.primary).requestFocus();
                return;
            // INVISIBLE keeps the progress bar's space while GONE drops the loader list from
            // layout. With at least one match, the listing's visibility is left untouched.
            default:
                searchActivity loadedHost = activity;
                ((ProgressBar) loadedHost.binding.holder).setVisibility(View.INVISIBLE);
                ((RecyclerView) loadedHost.binding.loader).setVisibility(View.GONE);
                if (loadedHost.matchedFunctions.isEmpty()) {
                    ((ConstraintLayout) ((CallbackHolder) loadedHost.binding.tertiary).primary).setVisibility(View.VISIBLE);
                    ((RecyclerView) loadedHost.binding.listing).setVisibility(View.GONE);
                }
        }
    }
}
