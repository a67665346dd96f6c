/*
 * Keeps a keyboardShown flag in step with the soft keyboard, for the search screen in mode 0 or
 * the search-all screen in any other mode. After every global layout it measures how much of the
 * root view's height lies below the visible window frame. The searchActivity flag is read by
 * SearchDeferredUpdate to skip asking for the keyboard when it is already up.
 */
package app.search;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ThemedActivity;

import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.search.searchActivity;

public final class SearchKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;

    public final ThemedActivity host;

    public final View rootView;

    public SearchKeyboardLayoutListener(ThemedActivity themedActivity, View view, int mode) {
        this.mode = mode;
        this.host = themedActivity;
        this.rootView = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = rootView;
        ThemedActivity themedActivity = host;
        // The keyboard counts as shown when more than 15% of the root height is covered.
        switch (mode) {
            case 0:
                searchActivity activity = (searchActivity) themedActivity;
                activity.getClass();
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getRootView().getHeight();
                // Example: a root height of 2000 and a visible bottom of 1500 leave 500 covered,
                // above the 300 limit, so the flag becomes true. A bottom of 1900 leaves 100 and
                // sets it false. The field is written only when its value changes.
                if (height - rect.bottom > height * 0.15d) {
                    if (!activity.keyboardShown) {
                        activity.keyboardShown = true;
                    }
                } else if (activity.keyboardShown) {
                    activity.keyboardShown = false;
                }
                return;
            default:
                // The same measurement and threshold, applied to the search-all screen's own flag.
                searchAllActivity allActivity = (searchAllActivity) themedActivity;
                allActivity.getClass();
                Rect allRect = new Rect();
                view.getWindowVisibleDisplayFrame(allRect);
                int allHeight = view.getRootView().getHeight();
                if (allHeight - allRect.bottom > allHeight * 0.15d) {
                    if (!allActivity.keyboardShown) {
                        allActivity.keyboardShown = true;
                    }
                } else if (allActivity.keyboardShown) {
                    allActivity.keyboardShown = false;
                }
                return;
        }
    }
}
