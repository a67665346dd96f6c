package main;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.MainActivity;
import com.google.android.material.navigation.NavigationBarView;

/**
 * The bottom navigation of MainActivity: the tapped item's title picks the page of the pager,
 * without the paging animation. Unknown titles leave the page as it is.
 */
public final class NavigationHandler implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public NavigationHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        /*导航到指定页面*/
        ViewPager2 pager = (ViewPager2) this.activity.binding.tertiary;
        switch (item.getTitle().toString()) {
            case "首页":
                pager.setCurrentItem(0, false);
                break;
            case "收藏":
                pager.setCurrentItem(1, false);
                break;
            case "特色":
                pager.setCurrentItem(2, false);
                break;
            case "仓库":
                pager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
        return true;
    }
}
