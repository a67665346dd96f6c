/*
 * Lists the stored subscriptions from the LitePal database, narrowed by filterType, and shows
 * their summed total cost and daily average as two footer texts. onCreate builds the view, wires
 * the click listeners and two result launchers, registers two broadcast receivers that onDestroy
 * unregisters, loads the list, and may start one server fetch through the SubscriptionSyncUtils
 * singleton. loadSubscriptions is the single refresh path: it queries, recalculates, sums, sorts,
 * refills the shared subscriptions list and switches between the list and the empty-state view.
 * onResume calls it again, so on first start it runs twice.
 */
package com.elderex.toolbox.functions.subscription;

import app.ThemedActivity;

import app.binding.DetailPageBinding;

import app.dispatch2.TaskDispatcher;

import app.list.CompatHelper;

import app.list.ResourceComparator;

import http.HttpClient;

import androidx.activity.result.ActivityResultLauncher;

import app.util.UserSession;

import app.subscription.SubscriptionAdapter;
import app.subscription.SubscriptionFilterHandler;
import app.subscription.SubscriptionSyncReceiver;
import app.subscription.SubscriptionSyncUtils;
import app.subscription.SubscriptionToolbarListener;

import app.theme2.CommonUtils;

import app.report.ErrorReporter;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.util.Log;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class SubscriptionListActivity extends ThemedActivity {

    public DetailPageBinding binding;
    public SubscriptionAdapter adapter;
    public ArrayList<Subscription> subscriptions;
    public ActivityResultLauncher addLauncher;
    public ActivityResultLauncher editLauncher;

    // 筛选相关
    public String currentFilterTitle = "全部订阅";
    /**
     * Any value other than 0, 1 or 2 falls through to the last branch of loadSubscriptions, which
     * keeps only rows with isPermanent = 1.
     */
    public int filterType = 0; // 0:全部, 1:仅启用, 2:仅停用, 3:仅长期

    // 同步相关
    public SubscriptionSyncReceiver syncReceiver;
    public SubscriptionSyncReceiver refreshReceiver;
    public boolean syncStarted = false;

    /**
     * Always prints two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00"; the footer
     * prefixes "¥".
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initStatusBar();

        // The toolbar, add button and filter button share one listener class, each built with its
        // own index (0, 1, 2).
        binding.toolbar.setOnClickListener(new SubscriptionToolbarListener(this, 0));
        binding.addButton.setOnClickListener(new SubscriptionToolbarListener(this, 1));

        // 初始化筛选按钮
        binding.actionButton.setText(currentFilterTitle);
        binding.actionButton.setOnClickListener(new SubscriptionToolbarListener(this, 2));

        subscriptions = new ArrayList<>();
        // loadSubscriptions later clears and refills this same list object rather than assigning a
        // new one.
        adapter = new SubscriptionAdapter(this, subscriptions, this);

        // The layout manager is picked once here by orientation; a rotation only changes it when
        // the activity is recreated.
        if (UiHelpers.isLandscape(self)) {
            binding.recyclerView.setLayoutManager(new ExpandStaggeredManager());
        } else {
            binding.recyclerView.setLayoutManager(new baseLinearLayoutManager());
        }
        binding.recyclerView.setAdapter(adapter);

        // Launchers have to be registered before the activity reaches STARTED, which is why both
        // are created in onCreate.
        addLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SubscriptionFilterHandler(this, 0));

        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SubscriptionFilterHandler(this, 1));

        // 注册广播接收器
        syncReceiver = new SubscriptionSyncReceiver(this, 0);
        refreshReceiver = new SubscriptionSyncReceiver(this, 1);
        // From API 33 registration goes through the CompatHelper methods; older versions call
        // registerReceiver directly with the same two actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelper.registerSubscriptionSyncReceiver(self, syncReceiver,
                    new IntentFilter("com.elderex.toolbox.SUBSCRIPTION_SYNC_COMPLETE"));
            CompatHelper.registerSubscriptionSyncReceiverAlt(self, refreshReceiver,
                    new IntentFilter("com.elderex.toolbox.REFRESH_SUBSCRIPTION_UI"));
        } else {
            self.registerReceiver(syncReceiver,
                    new IntentFilter("com.elderex.toolbox.SUBSCRIPTION_SYNC_COMPLETE"));
            self.registerReceiver(refreshReceiver,
                    new IntentFilter("com.elderex.toolbox.REFRESH_SUBSCRIPTION_UI"));
        }

        // Local data is shown first, before any server request is issued.
        loadSubscriptions();
        
        // 检查是否需要同步订阅
        if (UserSession.getExpireTime() > System.currentTimeMillis() && !syncStarted) {
            syncStarted = true;
            // 执行同步操作
            SubscriptionSyncUtils syncUtils = SubscriptionSyncUtils.getInstance();
            // The singleton's syncing flag stops a second request while another sync is still
            // running.
            if (UserSession.getExpireTime() >= System.currentTimeMillis() && !syncUtils.syncing) {
                syncUtils.syncing = true;
                try {
                    // Defaults to "0" when the key is absent; the value is appended to fetchUrl as
                    // is, e.g. fetchUrl + "0".
                    String activeTime = MMKV.defaultMMKV()
                            .getString("subscription_active_time", "0");
                    String url = SubscriptionSyncUtils.fetchUrl + activeTime;
                    // If get throws, the catch logs the error, broadcasts a failed result and
                    // clears syncing so a later attempt is not blocked.
                    HttpClient.getInstance().get(url, new TaskDispatcher(18, syncUtils, this));
                } catch (Exception e) {
                    Log.e("SubscriptionSyncUtils", "Error syncing from server", e);
                    SubscriptionSyncUtils.sendSyncResult(this, false);
                    syncUtils.syncing = false;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps that from escaping onDestroy.
        try {
            if (syncReceiver != null) {
                self.unregisterReceiver(syncReceiver);
            }
            if (refreshReceiver != null) {
                self.unregisterReceiver(refreshReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The same theme attribute colours the navigation and status bars, with -1 as the value
        // passed for when it cannot be resolved; dark icons are used only outside dark mode.
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
        ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2F);
    }

    public final void loadSubscriptions() {
        List<Subscription> newSubscriptions;

        // 根据筛选条件获取数据
        if (filterType == 0) {
            newSubscriptions = LitePal.findAll(Subscription.class);
        } else if (filterType == 1) {
            newSubscriptions = LitePal.where("isActive = ?", "1").find(Subscription.class);
        } else if (filterType == 2) {
            newSubscriptions = LitePal.where("isActive = ?", "0").find(Subscription.class);
        } else {
            newSubscriptions = LitePal.where("isPermanent = ?", "1").find(Subscription.class);
        }

        // 更新总费用和每日均价
        double totalCost = 0;
        double totalDaily = 0;
        // Each subscription is recalculated in place before its values are summed, e.g. totals of
        // 30 and 12.5 give a footer of ¥42.50.
        for (Subscription sub : newSubscriptions) {
            sub.calculateUseDays();
            sub.calculateDailyAverage();
            totalCost += sub.calculateTotalCost();
            totalDaily += sub.getDailyAverage();
        }
        // 更新UI
        binding.footerView.setText("¥" + priceFormat.format(totalCost));
        binding.detailView.setText("¥" + priceFormat.format(totalDaily));
        // Sorting happens after summing, so order does not affect the totals.
        Collections.sort(newSubscriptions, new ResourceComparator(3));

        subscriptions.clear();
        subscriptions.addAll(newSubscriptions);
        adapter.notifyDataSetChanged();

        // 显示/隐藏空状态提示
        if (newSubscriptions.isEmpty()) {
            binding.subtitleView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.subtitleView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume picks up database changes made while the activity was in the
        // background.
        loadSubscriptions();
        // 同步检测已经在onCreate中处理，这里不需要重复检测
    }
}
