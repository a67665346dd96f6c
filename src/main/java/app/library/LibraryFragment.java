/*
 * Hosts the library screen: a header with a search card, avatar and add button above a tab strip
 * and a ViewPager2 whose pages come from a stored order. onCreateView checks the layout's required
 * views and fills binding. onViewCreated then builds the tabs, wires the header buttons, shows the
 * login state and registers three LibraryReceiver instances that refresh the header or rebuild the
 * tabs on broadcasts. onDestroyView unregisters those receivers and drops the binding, so anything
 * that touches binding must run between those two callbacks.
 */
package app.library;

import app.GlideRequestFragment;
import app.binding.CardPagerBinding;
import app.favor.ui.FavoritesTabsFragment;
import app.favor.ui.PageChangeDispatcher;
import app.text.StringUtils;
import app.notify.NotificationHelper;
import app.menstrual.ui.PagerFragmentAdapter;
import app.ui.longclick.ListStateHolder;
import app.util.UserSession;
import app.home.TextItemBinder;
import views.ViewFinder;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;

public class LibraryFragment extends GlideRequestFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; reloadTabs and updateEmptyState
     * dereference it.
     */
    public CardPagerBinding binding;
    /**
     * The tab fragments in display order, read by LibraryClickListener to map the pager position
     * back to a tab.
     */
    public final ArrayList tabs;

    /**
     * Each receiver is non-null only while registered, which onDestroyView relies on to unregister
     * it exactly once.
     */
    public LibraryReceiver rankReceiver;
    public LibraryReceiver pageReceiver;
    public LibraryReceiver sortReceiver;

    public LibraryFragment() {
        new Handler();
        tabs = new ArrayList();
    }

    /**
     * When logged in, the title is hidden and the avatar is shown. When logged out, the title is
     * shown and the image shows the default avatar.
     */
    public final void updateEmptyState() {
        if (UserSession.isLoggedIn()) {
            this.binding.title.setVisibility(View.INVISIBLE);
            ViewFinder.loadImage(this.activity, this.binding.image, UserSession.getAvatarUrl(), 2131231902);
            return;
        }
        this.binding.title.setVisibility(View.VISIBLE);
        this.binding.image.setImageResource(2131231902);
    }

    public final void reloadTabs() {
        // Every call rebuilds the tab list from scratch with fresh fragment instances, a new pager
        // adapter and a new tab mediator, so it can run again when the order or the website flag
        // changes.
        ArrayList tabs = this.tabs;
        tabs.clear();
        // The stored order is a comma-separated list of indices into allTabs
        String[] split = MMKV.defaultMMKV().getString("library_fragment_order", "0,1,2").split(",");
        ArrayList allTabs = new ArrayList();
        allTabs.add(new WebsiteTabFragment());
        allTabs.add(new WebsiteListFragment());
        allTabs.add(new ListStateHolder());
        FavoritesTabsFragment favoritesFragment = new FavoritesTabsFragment();
        allTabs.add(favoritesFragment);
        boolean showWebsite = MMKV.defaultMMKV().getBoolean("show_website", false);
        // Index 1, the website-navigation tab, is kept only when show_website is true. With the
        // default order 0,1,2 and the flag false, tabs become the online-functions and ranking
        // tabs. The favorites tab appears only if the stored order contains 3. A non-numeric entry
        // throws NumberFormatException, and an index above 3 throws IndexOutOfBoundsException.
        for (String indexText : split) {
            int index = Integer.parseInt(indexText);
            if (index != 1 || showWebsite) {
                tabs.add((GlideRequestFragment) allTabs.get(index));
            }
        }
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(this, this, 8);
        this.binding.pager.setAdapter(pagerFragmentAdapter);
        this.binding.pager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 3));
        ArrayList titles = new ArrayList();
        // Every tab is one of the four types checked below, so titles gets one entry per tab, in
        // the same order as tabs.
        Iterator it = tabs.iterator();
        while (it.hasNext()) {
            GlideRequestFragment glideRequestFragment = (GlideRequestFragment) it.next();
            if (glideRequestFragment instanceof WebsiteTabFragment) {
                titles.add("在线功能");
            } else if (glideRequestFragment instanceof WebsiteListFragment) {
                titles.add("网站导航");
            } else if (glideRequestFragment instanceof ListStateHolder) {
                titles.add("排行榜");
            } else if (glideRequestFragment instanceof FavoritesTabsFragment) {
                titles.add("我的收藏");
            }
        }
        TabLayout tabLayout = this.binding.tabLayout;
        ViewPager2 pager = this.binding.pager;
        TextItemBinder textItemBinder = new TextItemBinder(2, titles);
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, pager, textItemBinder).attach();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent. missingId is advanced before each required lookup, so the
        // exception thrown at the end names the first view that is absent. app_bar_layout and
        // atv_text are only checked for presence and are not kept in the binding.
        View view = layoutInflater.inflate(2131558836, (ViewGroup) null, false);
        int missingId = R.id.app_bar_layout;
        if (((AppBarLayout) ViewFinder.findRequiredView(view, R.id.app_bar_layout)) != null) {
            missingId = R.id.atv_text;
            if (((ImageButton) ViewFinder.findRequiredView(view, R.id.atv_text)) != null) {
                missingId = R.id.fab;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findRequiredView(view, R.id.fab);
                if (floatingActionButton != null) {
                    missingId = R.id.image;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findRequiredView(view, R.id.image);
                    if (shapeableImageView != null) {
                        missingId = R.id.image_layout;
                        CardView cardView = (CardView) ViewFinder.findRequiredView(view, R.id.image_layout);
                        if (cardView != null) {
                            missingId = R.id.material_tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findRequiredView(view, R.id.material_tab_layout);
                            if (tabLayout != null) {
                                missingId = R.id.text;
                                TextView textView = (TextView) ViewFinder.findRequiredView(view, R.id.text);
                                if (textView != null) {
                                    missingId = R.id.pager;
                                    ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findRequiredView(view, R.id.pager);
                                    if (viewPager2 != null) {
                                        this.binding = new CardPagerBinding((CoordinatorLayout) view, floatingActionButton, shapeableImageView, cardView, tabLayout, textView, viewPager2);
                                        return (CoordinatorLayout) view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each one is unregistered only if set and is then nulled.
        if (this.rankReceiver != null) {
            requireContext().unregisterReceiver(this.rankReceiver);
            this.rankReceiver = null;
        }
        if (this.pageReceiver != null) {
            requireContext().unregisterReceiver(this.pageReceiver);
            this.pageReceiver = null;
        }
        if (this.sortReceiver != null) {
            requireContext().unregisterReceiver(this.sortReceiver);
            this.sortReceiver = null;
        }
        // Cleared last; views must not be touched after this.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // reloadTabs needs binding, which onCreateView has just set.
        reloadTabs();
        this.binding.card.setOnClickListener(new LibraryClickListener(this, 0));
        this.binding.image.setOnClickListener(new LibraryClickListener(this, 1));
        this.binding.fab.setOnClickListener(new LibraryClickListener(this, 2));
        // Sets the title and avatar for the current session before any broadcast can arrive.
        updateEmptyState();
        // Kind 0 refreshes the header when a broadcast on the libraryFragment filter carries
        // action 0.
        this.pageReceiver = new LibraryReceiver(this, 0);
        IntentFilter pageFilter = StringUtils.createFilter("libraryFragment");
        // On Android 13 and later, registration goes through NotificationHelper; earlier versions
        // use the plain Context.registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerPushReceiverSecondary(requireContext(), this.pageReceiver, pageFilter);
        } else {
            requireContext().registerReceiver(this.pageReceiver, pageFilter);
        }
        // Kind 1 rebuilds the tabs when the sort-changed broadcast arrives.
        this.sortReceiver = new LibraryReceiver(this, 1);
        IntentFilter sortFilter = new IntentFilter("com.elderex.toolbox.LIBRARY_SORT_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerPushReceiverBroadcast(requireContext(), this.sortReceiver, sortFilter);
        } else {
            requireContext().registerReceiver(this.sortReceiver, sortFilter);
        }
        // Kind 2 stores the show_website flag from a rank_change broadcast and then rebuilds the
        // tabs.
        this.rankReceiver = new LibraryReceiver(this, 2);
        IntentFilter rankFilter = new IntentFilter("rank_change");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerPushReceiver(requireContext(), this.rankReceiver, rankFilter);
        } else {
            requireContext().registerReceiver(this.rankReceiver, rankFilter);
        }
    }
}
