/*
 * Hosts a query box above a two-tab ViewPager2, each tab an ImageSearchFragment seeded with the
 * same keyword. onCreate looks up every required child of the inflated layout in a fixed order and
 * throws naming the first one that is absent; only when all are found does it build the binding
 * and continue. It then reads the title, isVer and from_asset extras, fills the query box, creates
 * one fragment per tab name, hands the tabFragments list to a FragmentTabAdapter and links the
 * pager to the TabLayout. An empty starting query shows the empty view instead of the pager and
 * posts a delayed UiUpdateTask on handler.
 */
package com.elderex.toolbox.functions.subscription.searchIcon;

import com.google.android.material.tabs.TabLayoutMediator;
import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.cache.ActivityFunctionAddBinding;

import app.imagesearch.FragmentTabAdapter;
import app.imagesearch.ImageSearchFragment;
import app.imagesearch.StringItemBinder;
import app.imagesearch.UiUpdateTask;

import app.listeners.SearchEditorActionListener;

import app.nav.ClickHandler;

import app.theme2.CommonUtils;

import views.ViewFinder;


import util.ActivityCallback;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class searchIconActivity extends ThemedActivity {

    public static final int DEFAULT_TYPE = 0;
    public String title;
    public String searchQuery = "";
    public boolean isVersion = false;
    public ActivityFunctionAddBinding binding;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Filled once in onCreate in tab order and assigned to the pager adapter, so index i is both
     * tab i and page i.
     */
    public final ArrayList<ImageSearchFragment> tabFragments = new ArrayList<>();

    /**
     * Has the View-parameter signature that a layout's android:onClick attribute expects; it only
     * finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 ViewBinding
        View view = getLayoutInflater().inflate(2131558651, null, false);
        // missingId is updated just before each lookup, so on the first null it holds that view's
        // ID; e.g. a null TabLayout leaves it at the TabLayout's ID for the exception below. The
        // second and third lookups are only checked for presence and not kept.
        int missingId = 2131362677;
        EditText searchInput = (EditText) ViewFinder.findChildViewById(view, 2131362677);
        if (searchInput != null) {
            missingId = 2131363024;
            if (ViewFinder.findChildViewById(view, 2131363024) != null) {
                missingId = 2131364074;
                if (ViewFinder.findChildViewById(view, 2131364074) != null) {
                    missingId = 2131364274;
                    TabLayout tabLayoutView = (TabLayout) ViewFinder.findChildViewById(view, 2131364274);
                    if (tabLayoutView != null) {
                        missingId = 2131364393;
                        TextView emptyView = (TextView) ViewFinder.findChildViewById(view, 2131364393);
                        if (emptyView != null) {
                            missingId = 2131364469;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                missingId = 2131364854;
                                ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364854);
                                if (pager != null) {
                                    // The root of the inflated layout must be a ConstraintLayout,
                                    // otherwise this cast throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ActivityFunctionAddBinding(root, searchInput, tabLayoutView,
                                            emptyView, toolbar, pager, 13);
                                    setContentView(root);
                                    // 美化系统导航栏颜色

                                    getWindow().setNavigationBarColor(
                                            CommonUtils.resolveIntAttr(self, 2130969679, -1)
                                    );

                                    // 获取传递的参数
                                    title = getIntent().getStringExtra("title");
                                    getIntent().getStringExtra("type");
                                    // Defaults to false and is copied into each fragment's loading
                                    // field below.
                                    isVersion = getIntent().getBooleanExtra("isVer", false);

                                    // 设置EditText初始值
                                    ((EditText) binding.searchInput).setText(title);
                                    searchQuery = title;
                                    // 设置搜索按钮点击事件
                                    ((EditText) binding.searchInput).setOnEditorActionListener(
                                            new SearchEditorActionListener(this, 10));
                                    // 添加搜索框输入监听器
                                    ((EditText) binding.searchInput).addTextChangedListener(
                                            new ActivityTextWatcher(this, 13));
                                    ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this, 16));
                                    // 根据from_asset参数决定标签栏顺序
                                    boolean fromAsset = getIntent().getBooleanExtra("from_asset", false);
                                    // With from_asset true the "搜狗" tab comes first; the same
                                    // names become each fragment's searchType and, through
                                    // StringItemBinder, the tab labels.
                                    String[] tabNames = fromAsset ? new String[]{"搜狗", "应用"} : new String[]{"应用", "搜狗"};

                                    // 初始化Fragment
                                    for (String name : tabNames) {
                                        ImageSearchFragment fragment = new ImageSearchFragment();
                                        fragment.searchType = name;
                                        // 设置初始搜索参数
                                        fragment.keyword = searchQuery;
                                        fragment.loading = isVersion;
                                        // Each fragment gets its own ActivityCallback instance,
                                        // all pointing back at this activity.
                                        fragment.picHandler = new ActivityCallback(this, 22);
                                        tabFragments.add(fragment);
                                    }

                                    // 设置ViewPager适配器 - 使用自定义的FragmentTabAdapter
                                    FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(),
                                            getLifecycle(), 0);
                                    adapter.fragments = tabFragments;
                                    ((ViewPager2) binding.viewPager).setAdapter(adapter);

                                    // 禁用ViewPager的过度滚动效果
                                    View recyclerView = ((ViewPager2) binding.viewPager).getChildAt(0);
                                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                    // 连接TabLayout和ViewPager
                                    TabLayout tabLayout = (TabLayout) binding.tabLayout;
                                    ViewPager2 viewPager2 = (ViewPager2) binding.viewPager;
                                    // attach must come after setAdapter, since TabLayoutMediator
                                    // throws IllegalStateException when the pager has no adapter.
                                    new TabLayoutMediator(tabLayout, viewPager2,
                                            new StringItemBinder(tabNames)).attach();

                                    // 如果搜索框初始为空，显示空状态
                                    if (searchQuery.isEmpty()) {
                                        ((TextView) binding.emptyView).setVisibility(View.VISIBLE);
                                        ((ViewPager2) binding.viewPager).setVisibility(View.INVISIBLE);
                                        // INVISIBLE keeps the pager's layout space while it is
                                        // hidden; the task runs 500 ms later on the main thread.
                                        handler.postDelayed(new UiUpdateTask(this, 0), 500);
                                    }
                                    // Returning here is the only way to skip the exception below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, so the message identifies the
        // view without decoding its number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
