/*
 * Routes tab selections to a target chosen by kind. Kind 0 switches the request-test screen
 * between its body list and clear button, 1 moves a ViewPager, and any other kind moves a
 * ViewPager2 to the selected tab's index.
 */
package app.requesttest;

import com.google.android.material.tabs.TabLayout;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.functions.http.RequestTestActivity;


public final class TabPageSelectListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    /**
     * Stored as KeyEvent.Callback and cast per kind: it must be a RequestTestActivity for 0, a
     * ViewPager for 1 and a ViewPager2 otherwise, or the cast throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public TabPageSelectListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
            switch(kind) {
                case 0:
                    int position = tab.getPosition();
                    RequestTestActivity activity = (RequestTestActivity) target;
                    // Tab 0 shows the body list; every other tab hides it and shows the clear
                    // button instead.
                    if (position == 0) {
                        activity.bodyList.setVisibility(View.VISIBLE);
                        activity.clearButton.setVisibility(View.GONE);
                    } else {
                        activity.bodyList.setVisibility(View.GONE);
                        activity.clearButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    int pagerPosition = tab.getPosition();
                    ViewPager viewPager = (ViewPager) target;
                    viewPager.setCurrentItem(pagerPosition);
                    break;
                default:
                    int pos = tab.getPosition();
                    ViewPager2 viewPager2 = (ViewPager2) target;
                    // Passing true animates the page change.
                    viewPager2.setCurrentItem(pos, true);
                    break;
            }

    }
}
