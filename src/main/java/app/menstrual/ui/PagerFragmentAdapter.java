/*
 * Supplies pages to a ViewPager2 for many screens, using the kind number to decide both how each
 * page is made and how many pages there are. createFragment and getItemCount must agree for each
 * kind. Some kinds return fragments the owner already holds by position. Others build a new
 * fragment with the position in its arguments, and kinds 1, 7 and 10 also add each new page to a
 * list on the owner. owner is cast by kind, so its type must match in both methods, and any
 * unlisted kind such as 15 builds a RankingFragment and counts WeatherRankActivity tab titles.
 */
package app.menstrual.ui;

import app.ThemedActivity;
import app.GlideRequestFragment;
import app.favor.ui.FavoritesTabsFragment;
import app.home.HomepageFragment;
import app.hotlist.HotListFragment;
import app.library.LibraryFragment;
import app.list.ActionReceiver;
import app.news.NewsFragment;
import app.ranking.RankFragment;
import app.taltario.TaltaRioFragment;
import sync.SyncTask;
import weather.EarthquakeListFragment;
import weather.QuickEarthquakeFragment;
import weather3.RankingFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.colorpalette.ColorPaletteActivity;
import com.elderex.toolbox.functions.days.DaysActivity;
import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;
import com.elderex.toolbox.functions.taltario.TaltaRioActivity;
import com.elderex.toolbox.functions.hotlist.HotListActivity;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualActivity;
import com.elderex.toolbox.functions.movierank.MovieRankActivity;
import com.elderex.toolbox.functions.news.NewsActivity;
import com.elderex.toolbox.functions.tianti.TiantiActivity;
import com.elderex.toolbox.functions.todo.TodoActivity;
import com.elderex.toolbox.functions.weatherrank.WeatherRankActivity;

public final class PagerFragmentAdapter extends FragmentStateAdapter {
    /**
     * Selects a case in both createFragment and getItemCount; numbers 0 to 14 are handled
     * explicitly, and any other number reaches the trailing default code.
     */
    public final int kind;
    /**
     * Activity, fragment or other object holding the page data for this kind; its real type
     * depends on kind.
     */
    public final Object owner;
    @Override
    public final Fragment createFragment(int position) {
        // position runs from 0 to getItemCount() minus 1, so every array or list indexed here must
        // have at least that many entries.
        switch (this.kind) {
            case 11: {
                // Kind 11 returns pages from the owner's fragments array but counts tagNames, so
                // the array needs at least as many entries as there are tag names.
                return ((TodoActivity)this.owner).fragments[position];
            }
            case 10: {
                Fragment fragment = new HotListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                ((HotListActivity)this.owner).pages.add((HotListFragment) fragment);
                return fragment;
            }
            case 9: {
                // Kind 9 builds a SyncTask page with its position as type, while the count comes
                // from the owner's tabTitles cast as a TiantiActivity.
                Fragment fragment = new SyncTask();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 8: {
                // Kind 8 both reads and counts the owner's tabs list, so the index and the count
                // come from the same list.
                return (Fragment) ((LibraryFragment)this.owner).tabs.get(position);
            }
            case 7: {
                NewsActivity newsActivity = (NewsActivity)this.owner;
                NewsCategory newsCategory = (NewsCategory) newsActivity.categories.get(position);
                // id and name come from the category at the same index that getItemCount counts,
                // so position stays within categories.
                int categoryId = newsCategory.getId();
                String categoryName = newsCategory.getName();
                Fragment fragment = new NewsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("category_id", categoryId);
                bundle.putString("category_name", categoryName);
                fragment.setArguments(bundle);
                newsActivity.newsItems.add(fragment);
                return fragment;
            }
            case 6: {
                // The owner is an ActionReceiver; its target must be the HomepageFragment
                // holding the pages.
                return (Fragment) ((HomepageFragment)((ActionReceiver)this.owner).target).fragments.get(position);
            }
            case 5: {
                // Same lookup as kind 6, but here the owner is the HomepageFragment itself.
                return (Fragment) ((HomepageFragment)this.owner).fragments.get(position);
            }
            case 4: {
                return ((MainActivity)this.owner).fragments.get(position);
            }
            case 3: {
                return (Fragment) ((FavoritesTabsFragment)this.owner).fragments.get(position);
            }
            case 2: {
                // Kind 2 pages are new RankFragments numbered by position, while their count is
                // the tab titles of a MovieRankActivity owner.
                Fragment fragment = new RankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 1: {
                TaltaRioActivity taltaRioActivity = (TaltaRioActivity)this.owner;
                // selectedTab is copied into each new page as period when the page is created, so
                // a later change reaches only pages created afterwards.
                int period = taltaRioActivity.selectedTab;
                Fragment fragment = new TaltaRioFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                bundle.putInt("period", period);
                fragment.setArguments(bundle);
                taltaRioActivity.items.add(fragment);
                return fragment;
            }
            case 14: {
                // Kind 14 makes two page types with no arguments: position 0 is a
                // QuickEarthquakeFragment and every later position is an EarthquakeListFragment.
                if (position == 0) {
                    return new QuickEarthquakeFragment();
                }
                return new EarthquakeListFragment();
            }
            case 13: {
                return ((DaysActivity)this.owner).fragments[position];
            }
            case 12: {
                return ((ColorPaletteActivity)this.owner).fragments[position];
            }
            case 0: {
                // Kind 0 reads and counts the same fragments array.
                return ((MenstrualActivity)this.owner).fragments[position];
            }
        }
        // Default for any other kind, with the position passed as type; getItemCount's fallback
        // casts owner to WeatherRankActivity to count these pages.
        Fragment fragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 11: {
                return ((TodoActivity)this.owner).tagNames.length;
            }
            case 10: {
                return ((HotListActivity)this.owner).platformNames.length;
            }
            case 9: {
                return ((TiantiActivity)this.owner).tabTitles.length;
            }
            case 8: {
                return ((LibraryFragment)this.owner).tabs.size();
            }
            case 7: {
                return ((NewsActivity)this.owner).categories.size();
            }
            case 6: {
                return ((HomepageFragment)((ActionReceiver)this.owner).target).fragments.size();
            }
            case 5: {
                return ((HomepageFragment)this.owner).fragments.size();
            }
            case 4: {
                return ((MainActivity)this.owner).fragments.size();
            }
            case 3: {
                return ((FavoritesTabsFragment)this.owner).fragments.size();
            }
            case 2: {
                return ((MovieRankActivity)this.owner).tabTitles.length;
            }
            case 1: {
                return ((TaltaRioActivity)this.owner).tabTitles.length;
            }
            case 14: {
                return ((EarthquakeActivity)this.owner).tabTitles.length;
            }
            case 13: {
                return ((DaysActivity)this.owner).tabTitles.length;
            }
            case 12: {
                return ((ColorPaletteActivity)this.owner).tabTitles.length;
            }
            case 0: {
                return ((MenstrualActivity)this.owner).fragments.length;
            }
        }
        return ((WeatherRankActivity)this.owner).tabTitles.length;
    }

    /**
     * The second activity hosts the adapter, and the first becomes owner, so page data can come
     * from an activity other than the host.
     */
    public PagerFragmentAdapter(ThemedActivity themedActivity, ThemedActivity themedActivity2, int kind) {
        super(themedActivity2);
        this.kind = kind;
        this.owner = themedActivity;
    }

    /**
     * Accepts any object as owner, together with an explicit fragment manager and lifecycle.
     */
    public PagerFragmentAdapter(Object owner, FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
        this.owner = owner;
    }

    public PagerFragmentAdapter(GlideRequestFragment glideRequestFragment, GlideRequestFragment glideRequestFragment2, int kind) {
        // Pages live in the second fragment's child fragment manager and follow its lifecycle,
        // while the first fragment becomes owner.
        super(glideRequestFragment2.getChildFragmentManager(), glideRequestFragment2.getLifecycle());
        this.kind = kind;
        this.owner = glideRequestFragment;
    }
}
