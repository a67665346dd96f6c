/*
 * Shows days as tabs: one tab for all entries, plus one per stored label, each backed by a
 * DayListFragment that gets its title as the label_name argument. onCreate must call loadTabTitles
 * before setupViewPager, because setupViewPager iterates tabTitles and fills the fragments array
 * sized there. onCreate also registers three broadcast receivers, which onDestroy unregisters.
 * When the session has not expired it starts a server fetch and reports a failed start through a
 * sync broadcast. The options menu opens label sorting or the emoji download screen.
 */
package com.elderex.toolbox.functions.days;

import com.google.android.material.tabs.TabLayoutMediator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.ThemedActivity;
import app.callback2.CallbackDispatcher;
import click.ClickHandler;
import app.days.DayLabelUtils;
import app.days.DayListFragment;
import app.days.DaySyncUtils;
import app.days.RefreshReceiver;
import app.dispatch6.CompatHelpers;
import app.font.FontConfig;
import app.habit.SyncBroadcastReceiver;
import http.HttpClient;
import app.menstrual.ui.PagerFragmentAdapter;
import app.util.UserSession;
import app.viewbinding.ActivityTabsBinding;

/**
 * 纪念日主页面
 * 包含导航栏、ViewPager2和所有分类的Tab页，以及快速添加按钮
 */
public class DaysActivity extends ThemedActivity {

    public ActivityTabsBinding binding;
    public RefreshReceiver labelChangedReceiver;
    public SyncBroadcastReceiver syncCompleteReceiver;
    public RefreshReceiver refreshReceiver;
    /**
     * Index 0 holds 全部 and index i+1 holds the i-th label from DayLabelUtils; fragments has the
     * same length, with matching positions.
     */
    public String[] tabTitles;
    public DayListFragment[] fragments;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // 初始化字体管理器
        FontConfig.init();

        // 初始化数据
        loadTabTitles();

        // setSupportActionBar must come first, because getSupportActionBar returns null until an
        // action bar is set.
        setSupportActionBar(binding.holder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("纪念日");

        // 设置新增按钮点击事件
        binding.state.setOnClickListener(new ClickHandler(this, 4));

        setupViewPager();

        // 注册标签变化广播接收器
        labelChangedReceiver = new RefreshReceiver(this, 1);
        IntentFilter labelChangedFilter = new IntentFilter("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
        // The SDK level is read once and reused for all three registrations: from API 33 each
        // receiver is registered through a CompatHelpers method, below that through
        // registerReceiver directly.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            CompatHelpers.registerClearReceiver(self, labelChangedReceiver, labelChangedFilter);
        } else {
            self.registerReceiver(labelChangedReceiver, labelChangedFilter);
        }

        // 注册同步完成广播接收器
        syncCompleteReceiver = new SyncBroadcastReceiver(2);
        IntentFilter syncCompleteFilter = new IntentFilter("com.elderex.toolbox.ACTION_DAY_SYNC_COMPLETE");
        if (sdkInt >= 33) {
            CompatHelpers.registerStateReceiver(self, syncCompleteReceiver, syncCompleteFilter);
        } else {
            self.registerReceiver(syncCompleteReceiver, syncCompleteFilter);
        }

        // The two RefreshReceiver instances are told apart by the second argument: 1 for label
        // changes and 0 for UI refresh.
        refreshReceiver = new RefreshReceiver(this, 0);
        IntentFilter refreshFilter = new IntentFilter("com.elderex.toolbox.ACTION_REFRESH_DAYS_UI");
        if (sdkInt >= 33) {
            CompatHelpers.registerPinReceiver(self, refreshReceiver, refreshFilter);
        } else {
            self.registerReceiver(refreshReceiver, refreshFilter);
        }

        // 在有效期内从服务器同步数据
        DaySyncUtils syncUtils = DaySyncUtils.getInstance();
        // Sync runs only while the session has not expired, and an expire time equal to now still
        // counts. A missing day_active_time defaults to "0" and is appended to fetchUrl as is.
        if (UserSession.getExpireTime() >= System.currentTimeMillis()) {
            try {
                String activeTime = MMKV.defaultMMKV().getString("day_active_time", "0");
                String url = DaySyncUtils.fetchUrl + activeTime;
                // The response goes to a CallbackDispatcher holding the sync utility and this
                // activity; only exceptions thrown while building or sending the request reach the
                // catch below.
                HttpClient.getInstance().get(url, new CallbackDispatcher(syncUtils, this));
            } catch (Exception e) {
                Log.e("DaySyncUtils", "Error syncing from server", e);
                // Reports the failure as a sync broadcast carrying false instead of letting the
                // exception escape onCreate.
                DaySyncUtils.sendSyncBroadcast(this, false);
            }
        }
    }

    /**
     * 加载标签数据
     */
    public final void loadTabTitles() {
        // With no labels the array holds only 全部, giving a single tab; fragments is allocated here
        // but filled by setupViewPager.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        for (DayLabel label : DayLabelUtils.getAllLabels()) {
            titles.add(label.getName());
        }

        tabTitles = titles.toArray(new String[0]);
        fragments = new DayListFragment[tabTitles.length];
    }

    /**
     * 设置ViewPager2和TabLayout
     */
    public final void setupViewPager() {
        // 初始化Fragment
        for (int i = 0; i < tabTitles.length; i++) {
            String label = tabTitles[i];
            // A null title becomes an empty string, so every fragment's bundle has a non-null
            // label_name; the 全部 tab also passes its title as the label name.
            if (label == null)
                label = "";
            DayListFragment fragment = new DayListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("label_name", label);
            fragment.setArguments(bundle);
            fragments[i] = fragment;
        }

        // 设置ViewPager2适配器
        binding.view.setAdapter(new PagerFragmentAdapter(this, this, 13));

        // 关联TabLayout和ViewPager2
        new TabLayoutMediator(binding.list, binding.view, (tab, position) -> {
            // Tab text comes from tabTitles at the same position, so tab i shows title i.
            tab.setText(tabTitles[position]);
        }).attach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if set, then nulled so it cannot be unregistered
        // twice; unregisterReceiver throws for a receiver that is not registered.
        if (labelChangedReceiver != null) {
            unregisterReceiver(labelChangedReceiver);
            labelChangedReceiver = null;
        }
        if (syncCompleteReceiver != null) {
            unregisterReceiver(syncCompleteReceiver);
            syncCompleteReceiver = null;
        }
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        binding = null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_day, menu);
        // Returning true makes the items inflated from menu_day appear.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any item other than home and label falls into the else branch. That branch starts the
        // emoji download screen and then returns whatever super.onOptionsItemSelected returns.
        if (item.getItemId() == R.id.label) {
            startActivity(new Intent(this, DayLabelSortActivity.class));
            return true;
        } else {
            startActivity(new Intent(self, DiyEmojiDownloadActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
