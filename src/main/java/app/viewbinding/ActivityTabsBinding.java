package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Views of a tabbed screen (activity_tabs): the toolbar (holder), the tab strip (list), the pager
 * (view, also read as viewPager) and the add button (state), as DaysActivity reads them.
 */
public final class ActivityTabsBinding {
    public final CoordinatorLayout root;
    public final Toolbar holder;
    public final TabLayout list;
    public final FloatingActionButton state;
    public final ViewPager2 view;
    public final ViewPager2 viewPager;

    public ActivityTabsBinding(CoordinatorLayout root, Toolbar holder, TabLayout list, FloatingActionButton state, ViewPager2 view) {
        this.root = root;
        this.holder = holder;
        this.list = list;
        this.state = state;
        this.view = view;
        this.viewPager = view;
    }

    public static ActivityTabsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_tabs, (ViewGroup) null, false);
        return new ActivityTabsBinding((CoordinatorLayout) view, require(view, R.id.holder), require(view, R.id.list), require(view, R.id.state), require(view, R.id.view));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
