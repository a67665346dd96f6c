package app.requesttest;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.functions.http.RequestTestActivity;

import tabs.TabHolder;
import tabs.TabSelectedListener;

/**
 * kind fixes the type of target: 0 a RequestTestActivity, 1 a ViewPager, any other value a
 * ViewPager2. A mismatched target fails the cast.
 */
public final class TabPageSelectListener implements TabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TabPageSelectListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabSelected(TabHolder tab) {
            switch(kind) {
                case 0:
                    int position = tab.position;
                    RequestTestActivity activity = (RequestTestActivity) target;
                    // Tab 0 shows the body list and hides clearButton. Every other tab does the
                    // opposite.
                    if (position == 0) {
                        activity.bodyList.setVisibility(View.VISIBLE);
                        activity.clearButton.setVisibility(View.GONE);
                    } else {
                        activity.bodyList.setVisibility(View.GONE);
                        activity.clearButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    int p = tab.position;
                    ViewPager viewPager = (ViewPager) target;
                    viewPager.setCurrentItem(p);
                    break;
                default:
                    int pos = tab.position;
                    ViewPager2 viewPager2 = (ViewPager2) target;
                    viewPager2.d(pos, true);
                    break;
            }

    }
}
