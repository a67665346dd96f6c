package W6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

/**
 * Views of the real-time gold price screen (activity_real_time_gold_price): toolbar, the tab row
 * and the pager whose pages are the tabs.
 */
public final class ActivityRealTimeGoldPriceBinding {
    public final View rootView;
    public final MaterialToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityRealTimeGoldPriceBinding(View rootView, MaterialToolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public final View getRoot() {
        return this.rootView;
    }

    /** The exception names the first missing view. */
    public static ActivityRealTimeGoldPriceBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_real_time_gold_price, (ViewGroup) null, false);
        int[] ids = {R.id.toolbar, R.id.tabLayout, R.id.viewPager};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityRealTimeGoldPriceBinding(view, (MaterialToolbar) views[0], (TabLayout) views[1], (ViewPager2) views[2]);
    }
}
