/*
 * Receives ViewPager2 page events for several screens, with the mode fixed at construction
 * choosing how target is cast and used. Modes 0 and 3 set a floating button's visibility, and
 * modes 1 and 2 show the homepage filter button only on page 0. Mode 4 is a composite that
 * forwards each event to a list of callbacks. Mode 5 updates an adapter's fragment lifecycle. Any
 * other mode moves a day list screen to the selected day. Only modes 4 and 5 react to scrolling,
 * and only mode 4 reacts to scroll offsets.
 */
package app.favor.ui;

import com.elderex.toolbox.database.day;
import com.elderex.toolbox.functions.days.DayListActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import app.home.HomepageFragment;
import app.library.LibraryFragment;
import app.library.WebsiteTabFragment;
import app.library.WebsiteListFragment;
import app.ui.longclick.ListStateHolder;
import app.util.UserSession;
import app.list.ActionReceiver;
import app.GlideRequestFragment;
import androidx.viewpager2.widget.ViewPager2;
import android.view.View;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {

    public final int mode;
    /**
     * Cast on each event to the type its mode expects; a mode paired with a target of another type
     * throws ClassCastException at the first event that casts it.
     */
    public final Object target;

    // Composite form: forwards every event to the callbacks in the list.
    public PageChangeDispatcher() {
        super();
        this.mode = 4;
        // Starts as an empty list with room for 3; in mode 4 every event casts it to a list of
        // callbacks.
        this.target = new ArrayList<>(3);
    }

    public PageChangeDispatcher(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        switch(mode) {
            case 3: {
                LibraryFragment host = (LibraryFragment)this.target;
                // The website tab shows the fab only to VIP users; tabs of other types leave it as
                // it is.
                GlideRequestFragment current = (GlideRequestFragment) host.tabs.get(position);
                if (current instanceof WebsiteTabFragment) {
                    if (UserSession.isVipUser()) {
                        host.binding.fab.setVisibility(View.VISIBLE);
                    } else {
                        host.binding.fab.setVisibility(View.GONE);
                    }
                } else if (current instanceof WebsiteListFragment) {
                    host.binding.fab.setVisibility(View.VISIBLE);
                } else if (current instanceof ListStateHolder) {
                    host.binding.fab.setVisibility(View.GONE);
                }
                return;
            }
            case 4: {
                try {
                    // Callbacks are called in list order. The ArrayList iterator fails fast when
                    // the list changes mid-loop, and that ConcurrentModificationException is
                    // rethrown as IllegalStateException.
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>)this.target) {
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            }
            case 0: {
                FavoritesTabsFragment host = (FavoritesTabsFragment)this.target;
                host.binding.fab.setVisibility(View.VISIBLE);
                // The button is made visible directly and then also through showFab().
                host.showFab();
                return;
            }
            case 2: {
                ActionReceiver receiver = (ActionReceiver)this.target;
                if (position == 0) {
                    // Mode 2 reaches the homepage through the receiver's target field rather than
                    // holding it itself.
                    HomepageFragment.showFilterButton((HomepageFragment)receiver.target);
                } else {
                    HomepageFragment.hideFilterButton((HomepageFragment)receiver.target);
                }
                return;
            }
            case 5: {
                ((androidx.viewpager2.adapter.b_2)this.target).updateFragmentMaxLifecycle(false);
                return;
            }
            case 1: {
                HomepageFragment host = (HomepageFragment)this.target;
                if (position == 0) {
                    HomepageFragment.showFilterButton(host);
                } else {
                    HomepageFragment.hideFilterButton(host);
                }
                return;
            }
        }
        // position indexes mDayList directly, so it must be within the list. If the day or its count
        // is null, the day text keeps its previous value.
        DayListActivity host = (DayListActivity)this.target;
        // Reached by any mode not handled above. Both fields are set before the update calls,
        // which run in this order.
        host.mCurrentPos = position;
        host.mCurrentDay = host.mDayList.get(position);
        host.updateCounter();
        host.updateDayInfo();
        if (host.mCurrentDay != null && host.mCurrentDay.getDay() != null) {
            ((android.widget.TextView) host.binding.button4).setText(host.mCurrentDay.getDay());
        }
        host.updateTimeDisplay();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only mode 4 handles scroll offsets; every other mode ignores them and does not call the
        // base method.
        switch(mode) {
            case 4: {
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>)this.target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Modes 4 and 5 return without the base call; mode 0 and any unlisted mode fall through to
        // it.
        switch(mode) {
            case 4: {
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>)this.target) {
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            }
            case 5: {
                ((androidx.viewpager2.adapter.b_2)this.target).updateFragmentMaxLifecycle(false);
                return;
            }
            case 0:
        }
        super.onPageScrollStateChanged(state);
    }
}
