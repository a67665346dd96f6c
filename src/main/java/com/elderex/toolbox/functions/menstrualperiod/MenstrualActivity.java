/*
 * Shows period tracking as two tabs in a ViewPager2, but first sends users who have not finished
 * setup to MenstrualSettingActivity. onCreate checks the layout views and reads the
 * menstrual_has_setup flag from MMKV. It then either redirects and finishes, or sets up the
 * toolbar, a two-element fragments array, the pager adapter and the tab titles. When the VIP
 * expiry lies in the future, it also requests server data using the last stored activity time, and
 * reports failures through MenstrualSyncUtils.sendSyncBroadcast. The options menu handles Up and
 * opens the settings screen.
 */
package com.elderex.toolbox.functions.menstrualperiod;

import app.menstrual.ui.MenstrualCalendarFragment;
import app.menstrual.ui.MenstrualCycleFragment;
import app.menstrual.ui.MenstrualSyncUtils;

import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.TabbedPagerBinding;

import app.ThemedActivity;

import app.cache2.CallbackDispatcher;

import util.ActivityCallback;

import app.util.UserSession;

import app.menstrual.ui.PagerFragmentAdapter;

import http.HttpClient;

import androidx.viewbinding.ViewBindings;

import com.elderex.toolbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

public class MenstrualActivity extends ThemedActivity {

    public TabbedPagerBinding binding;
    /**
     * These titles fix the tab count, because fragments is sized from this array; a new tab needs
     * a title here and a fragment below.
     */
    public final String[] titles = {"月经周期", "月经日历"};
    /**
     * Filled only after the setup check passes; it stays null when the activity redirects.
     */
    public Fragment[] fragments;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558590, null, false);
        int missingId = 2131364271;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131364271);
        if (tabLayout != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                missingId = 2131364858;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131364858);
                if (pager != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    // The binding is built before the setup check, but on the redirect path
                    // setContentView is never called.
                    binding = new TabbedPagerBinding(root, tabLayout, toolbar, pager);
                    // Defaults to false when the key is absent, so a fresh install always
                    // redirects.
                    boolean hasSetup = MMKV.defaultMMKV().decodeBool("menstrual_has_setup", false);
                    if (!hasSetup) {
                        // 首次使用自动跳转到设置页
                        startActivity(new Intent(this, MenstrualSettingActivity.class));
                        // finish removes this activity, so leaving the settings screen returns to
                        // whatever lay below it, not here.
                        finish();
                        return;
                    }

                    setContentView(binding.root);
                    setSupportActionBar(binding.toolbar);
                    // getSupportActionBar is non-null here because setSupportActionBar was just
                    // called.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setTitle("经期记录");

                    
                    fragments = new Fragment[titles.length];
                    fragments[0] = new MenstrualCycleFragment();
                    fragments[1] = new MenstrualCalendarFragment();

                    
                    binding.pager.setAdapter(new PagerFragmentAdapter(this, this, 0));

                    
                    // attach must come after setAdapter, because TabLayoutMediator throws
                    // IllegalStateException when the pager has no adapter. ActivityCallback with
                    // selector 10 is the tab configuration strategy, called once per page
                    // position.
                    new TabLayoutMediator(binding.tabLayout, binding.pager,
                            new ActivityCallback(this, 10)).attach();

                    // 检查用户是否是VIP，如果是则执行同步操作
                    if (UserSession.getVipExpireTime() > System.currentTimeMillis()) {
                        MenstrualSyncUtils syncUtils = MenstrualSyncUtils.getInstance();
                        if (UserSession.getVipExpireTime() < System.currentTimeMillis()) {
                            Log.d("MenstrualSyncUtils", "用户不是VIP，不执行同步操作");
                        } else {
                            try {
                                // Defaults to "0" when no activity time was stored, so the request
                                // is fetchUrl followed by "0".
                                String activeTime = MMKV.defaultMMKV().getString("menstrual_active_time", "0");
                                Log.d("MenstrualSyncUtils", "从服务器获取数据，上次活动时间: " + activeTime);
                                String url = MenstrualSyncUtils.fetchUrl + activeTime;
                                Log.d("MenstrualSyncUtils", "请求URL: " + url);
                                // The request is asynchronous; CallbackDispatcher holds the sync
                                // helper and this activity for the response.
                                HttpClient.getInstance().request(url, new CallbackDispatcher(syncUtils, this));
                            } catch (Exception e) {
                                Log.e("MenstrualSyncUtils", "从服务器同步时出错", e);
                                MenstrualSyncUtils.sendSyncBroadcast(this, false);
                            }
                        }
                    }
                    return;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_period_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow enabled in onCreate arrives as android.R.id.home and simply finishes this
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.menu_settings) {
            // 跳转到经期设置页面
            startActivity(new Intent(this, MenstrualSettingActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
