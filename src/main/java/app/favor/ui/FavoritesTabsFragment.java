/*
 * Hosts two favorites tabs, tool functions and then bookmarks, in a ViewPager2 tied to a
 * TabLayout, along with a floating button, a card and an avatar that open navigation actions.
 * While an MMKV flag is unset, view creation copies old Favorite and Website rows into the MyFavor
 * table. It then builds the tabs, fetches server favorites when the user is logged in and
 * registers a broadcast receiver. The binding and receiver last until onDestroyView, and
 * refreshAll pushes reloads to both child fragments on the UI thread.
 */
package app.favor.ui;

import com.google.android.material.tabs.TabLayoutMediator;
import app.GlideRequestFragment;
import app.binding.CardPagerBinding;
import app.list.ActionReceiver;
import app.list.CompatHelper;
import app.menstrual.ui.PagerFragmentAdapter;
import app.imagesearch.UiUpdateTask;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.util.UserSession;
import util.ActivityCallback;
import views.ViewFinder;
import app.text.StringUtils;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.database.Favorite;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FavoritesTabsFragment extends GlideRequestFragment {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public CardPagerBinding binding;
    public final String[] tabTitles = {"功能", "书签"};
    /**
     * Raw list of the child fragments in tab order, matching tabTitles: index 0 is the function
     * favorites and index 1 the bookmark list. refreshAll walks this list.
     */
    public final ArrayList fragments = new ArrayList<>();
    /**
     * Registered in onViewCreated, then unregistered and cleared in onDestroyView, so the receiver
     * lives only as long as the view.
     */
    public ActionReceiver receiver;
    /**
     * True while the fab sits in place; hideFab and showFab flip it so repeated calls do not
     * restart the animation.
     */
    public boolean fabVisible = true;

    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558841, null, false);
        // Required views are checked one by one, and id is set before each lookup, so the
        // exception names the first missing view's ID. The app bar and image button are only
        // checked for presence, not kept in the binding.
        int id = 2131361794;
        if ((AppBarLayout) ViewFinder.findView(view, id) != null) {
            id = 2131362255;
            if ((ImageButton) ViewFinder.findView(view, id) != null) {
                id = 2131362804;
                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findView(view, id);
                if (fab != null) {
                    id = 2131362994;
                    ShapeableImageView image = (ShapeableImageView) ViewFinder.findView(view, id);
                    if (image != null) {
                        id = 2131364077;
                        CardView card = (CardView) ViewFinder.findView(view, id);
                        if (card != null) {
                            id = 2131364274;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findView(view, id);
                            if (tabLayout != null) {
                                id = 2131364384;
                                TextView title = (TextView) ViewFinder.findView(view, id);
                                if (title != null) {
                                    id = 2131364854;
                                    ViewPager2 pager = (ViewPager2) ViewFinder.findView(view, id);
                                    if (pager != null) {
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        this.binding = new CardPagerBinding(root, fab, image, card, tabLayout, title, pager);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after unregistering, so a repeated call skips it.
        ActionReceiver actionReceiver = this.receiver;
        if (actionReceiver != null) {
            requireContext().unregisterReceiver(actionReceiver);
            this.receiver = null;
        }
        // binding is null after this, so updateLoginView, setupTabs and the fab methods must not
        // run until the next onCreateView.
        this.binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fab and the card share MainNavClickListener with codes 0 and 2, and updateLoginView
        // adds code 1 on the avatar.
        this.binding.fab.setOnClickListener(new MainNavClickListener(this, 0));
        this.binding.card.setOnClickListener(new MainNavClickListener(this, 2));
        updateLoginView();
        
        // 检查是否是第一次加载，执行数据迁移
        MMKV kv = MMKV.defaultMMKV();
        // A missing flag reads as false, so the migration below runs until the flag has been
        // written once; it is written only after both copy loops finish.
        boolean firstLoad = kv.getBoolean("my_favor_first_load", false);
        if (!firstLoad) {
            // 将旧版功能收藏迁移到新表
            List<Favorite> oldFunctions = LitePal.findAll(Favorite.class);
            for (Favorite fav : oldFunctions) {
                MyFavor myFavor = new MyFavor();
                myFavor.setName(fav.getWebsiteTitle());
                myFavor.setType("app");
                myFavor.setWebsiteID(fav.getWebsiteID());
                myFavor.setIcon("ic_app");
                myFavor.setCreatetime(fav.getCreatetime());
                myFavor.setSort(0);
                myFavor.save();
            }
            
            // 将旧版书签收藏迁移到新表
            List<Website> oldWebsites = LitePal.findAll(Website.class);
            for (Website web : oldWebsites) {
                MyFavor myFavor = getMyFavor(web);
                myFavor.save();
            }
            
            // 标记已完成迁移
            kv.putBoolean("my_favor_first_load", true);
            
            // 执行迁移后，设置界面
            setupTabs();

            // 已登录时获取收藏
            if (UserSession.isLoggedIn()) {
                // Both branches build the tabs before fetching, only logged-in users fetch, and
                // ToolboxCallbackHolder code 14 receives the result.
                FavorSyncManager.getInstance().fetchCollect(new ToolboxCallbackHolder(this, 14));
            }
        } else {
            // 如果不是第一次加载，直接设置界面
            setupTabs();

            // 已登录时获取收藏
            if (UserSession.isLoggedIn()) {
                FavorSyncManager.getInstance().fetchCollect(new ToolboxCallbackHolder(this, 14));
            }
        }
        
        // 注册广播接收器
        receiver = new ActionReceiver(this, 4);
        // Listens on the filter built from "libraryFragment". API 33 and later register through
        // CompatHelper, older versions call registerReceiver directly, and onDestroyView
        // unregisters it in both cases.
        IntentFilter filter = StringUtils.buildFilter("libraryFragment");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelper.registerContextReceiver(requireContext(), receiver, filter);
        } else requireContext().registerReceiver(receiver, filter);
    }

    @NonNull
    private static MyFavor getMyFavor(Website web) {
        MyFavor myFavor = new MyFavor();
        myFavor.setName(web.getWebsiteTitle());
        myFavor.setType("website");
        myFavor.setUrl(web.getWebsiteIcon());
        myFavor.setGroupID(web.getGroupID());
        myFavor.setWebsiteID(web.getWebsiteID());
        myFavor.setIcon(web.getWebsiteIcon());
        myFavor.setWebsiteUrl(web.getWebsiteUrl());
        myFavor.setCreatetime(web.getCreatetime());
        myFavor.setSort(1);
        return myFavor;
    }
    
    // 设置标签页
    public final void setupTabs() {
        // fragments is cleared first, so a repeated call starts again from two entries instead of
        // appending to the old ones.
        fragments.clear();
        FunctionFavoritesFragment functionFragment = new FunctionFavoritesFragment();
        // Each child gets a back-reference to this fragment, as parent or loader, before the pager
        // adapter is set.
        functionFragment.parent = this;
        fragments.add(functionFragment);
        
        FavorListFragment favorListFragment = new FavorListFragment();
        favorListFragment.loader = this;
        fragments.add(favorListFragment);
        
        binding.pager.setAdapter(new PagerFragmentAdapter(this, this, 3));
        
        // TabLayoutMediator must be attached after the pager has its adapter, or attach throws.
        // ActivityCallback code 28 is the tab configuration strategy.
        new TabLayoutMediator(binding.tabLayout, binding.pager, new ActivityCallback(this, 28)).attach();
        
        binding.pager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 0));
    }
    

    /**
     * Logged in: the title is hidden and the avatar loads with a placeholder. Logged out: the
     * title shows and the image shows the default avatar. The click listener is set in both cases.
     */
    public final void updateLoginView() {
        if (UserSession.isLoggedIn()) {
            binding.title.setVisibility(View.INVISIBLE);
            ViewFinder.loadImage(activity, binding.image, UserSession.getAvatarUrl(), 2131231902);
        } else {
             binding.title.setVisibility(View.VISIBLE);
             binding.image.setImageResource(2131231902);
        }
        binding.image.setOnClickListener(new MainNavClickListener(this, 1));
    }
    
    // 刷新各子页面
    public static void refreshAll(FavoritesTabsFragment tabsFragment) {
        // Unchecked cast of the raw list. Each child is reloaded through runOnUiThread, so callers
        // may be on any thread, and children not attached to an activity are skipped.
        for (GlideRequestFragment f : (ArrayList<GlideRequestFragment>) tabsFragment.fragments) {
            if (f instanceof FunctionFavoritesFragment) {
                FunctionFavoritesFragment func = (FunctionFavoritesFragment) f;
                if (func.getActivity() != null) func.getActivity().runOnUiThread(new UiUpdateTask(func, 13));
            } else if (f instanceof FavorListFragment) {
                FavorListFragment list = (FavorListFragment) f;
                // A FavoritesLoadRunnable of type 0 ends in the list fragment's refreshData.
                if (list.getActivity() != null) list.getActivity().runOnUiThread(new FavoritesLoadRunnable(list, 0));
            }
        }
    }
    
    public final void hideFab() {
        if (fabVisible) {
            // Slides the fab down by twice its height with accelerating motion, so a 56-pixel fab
            // moves 112 pixels.
            binding.fab.animate().translationY(binding.fab.getHeight() * 2).setInterpolator(new AccelerateInterpolator(2)).start();
            fabVisible = false;
        }
    }
    
    public final void showFab() {
        if (!fabVisible) {
            binding.fab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            fabVisible = true;
        }
    }
}
