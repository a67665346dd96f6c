package Mc;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility command; kind tells which one. Kind 26: the page action toward the previous page
 * of a ViewPager2 (owner is the ComponentHolder that keeps the pager's actions up to date). Like
 * a swipe, it moves only while user input is enabled.
 */
public final class a_2 implements AccessibilityViewCommand {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
        return true;
    }
}
