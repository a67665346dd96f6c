package A2;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility command; kind tells which one. Kind 25: the page action toward the next page of
 * a ViewPager2 (owner is the ComponentHolder that keeps the pager's actions up to date). Like a
 * swipe, it moves only while user input is enabled.
 */
public final class c_2 implements AccessibilityViewCommand {
    public final Object owner;
    public final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
        return true;
    }
}
