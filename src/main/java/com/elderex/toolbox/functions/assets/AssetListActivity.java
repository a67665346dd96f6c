/*
 * Lists stored Asset records with totals and keeps them in step with the database and a server
 * sync. refreshAssets reads rows from LitePal according to filterMode and recomputes each asset's
 * use days and daily average. It then shows the summed price and summed daily cost and refills the
 * list the adapter displays; onCreate and every onResume call it. Two broadcast receivers
 * registered in onCreate listen for sync-complete and refresh actions and are unregistered in
 * onDestroy. For subscribed users, onCreate also starts one server fetch keyed by a stored
 * active-time value.
 */
package com.elderex.toolbox.functions.assets;

import app.ThemedActivity;

import app.binding.DetailPageBinding;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.UiHelpers;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import app.dispatch9.ItemComparator;

import app.asset.ui.AssetAdapter;
import app.asset.ui.AssetResultListener;
import app.asset.ui.AssetListClickListener;
import app.asset.ui.SyncResultReceiver;
import app.asset.ui.AssetSyncUtils;

import app.util.UserSession;

import app.theme2.CommonUtils;

import app.report.ErrorReporter;

import compat.ReceiverCompat;

import http.HttpClient;

import sync.ServerSyncCallback;

public class AssetListActivity extends ThemedActivity {

    public DetailPageBinding binding;

    /**
     * Created once in onCreate and handed to AssetAdapter. refreshAssets clears and refills this
     * same object rather than replacing it.
     */
    public ArrayList assets;
    public AssetAdapter adapter;
    public ActivityResultLauncher editLauncher;
    public ActivityResultLauncher addLauncher;
    public String currentFilter = "全部资产";
    /**
     * filterMode picks the query in refreshAssets; currentFilter is the label shown on the filter
     * button.
     */
    public int filterMode = 0; // 0: 全部, 1: 启用, 其他: 未启用
    public SyncResultReceiver syncReceiver;
    public SyncResultReceiver refreshReceiver;
    /**
     * Guards onCreate so the server fetch is started at most once per activity instance.
     */
    public boolean syncStarted = false;

    /**
     * Always two decimals; for example, 1234.5 is shown as 1234.50.
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("0.00");


    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    /**
     * 刷新资产数据
     */
    public final void refreshAssets() {
        List<Asset> assetList;

        // Mode 0 loads every row, mode 1 matches isActive = 1, and every other value matches
        // isActive = 0.
        if (filterMode == 0) {
            assetList = LitePal.findAll(Asset.class);
        } else if (filterMode == 1) {
            assetList = LitePal.where("isActive = ?", "1").find(Asset.class);
        } else {
            assetList = LitePal.where("isActive = ?", "0").find(Asset.class);
        }

        // 计算日均费用统计数据
        double totalDailyCost = 0.0;
        double totalPrice = 0.0;
        // Totals cover only the filtered rows. For two assets priced 100 and 50 with daily
        // averages 1.0 and 0.5, the labels read ¥150.00 and ¥1.50.
        for (Asset asset : assetList) {
            asset.calculateUseDays();
            asset.calculateDailyAverage();
            totalPrice += asset.getPrice();
            totalDailyCost += asset.getDailyAverage();
        }
        
        Collections.sort(assetList, new ItemComparator(4));
        // 更新 UI 统计数据
        binding.detailView.setText("¥" + priceFormat.format(totalPrice));
        binding.footerView.setText("¥" + priceFormat.format(totalDailyCost));

        // 更新列表
        assets.clear();
        assets.addAll(assetList);
        // A full notify is used because the whole list content has been replaced.
        adapter.notifyDataSetChanged();

        // 更新空状态显示
        if (assets.isEmpty()) {
            // An empty result shows the subtitle view in place of the list.
            binding.subtitleView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.subtitleView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailPageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        ImmersionBar immersionBar = ImmersionBar.with(this);

        // 设置状态栏和导航栏背景色
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, com.elderex.toolbox.R.attr.item_color, Color.WHITE);
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, com.elderex.toolbox.R.attr.item_color, Color.WHITE);
        ErrorReporter.apply(immersionBar, !darkMode, 0.2F);
        // 设置工具栏点击事件
        binding.toolbar.setOnClickListener(new AssetListClickListener(this,1));
        // 设置添加按钮点击事件
        binding.addButton.setOnClickListener(new AssetListClickListener(this,2));

        // 初始化按钮
        binding.actionButton.setText(currentFilter);
        binding.actionButton.setOnClickListener(new AssetListClickListener(this,0));

        // 初始化数据列表
        assets = new ArrayList<>();
        // assets and adapter must exist before refreshAssets runs at the end of onCreate, because
        // it clears the list and notifies the adapter.
        adapter = new AssetAdapter(this, assets, this);

        // 平板使用瀑布流布局，否则使用线性布局
        if (UiHelpers.isLandscape(self)) {
            // Landscape gets the staggered layout, portrait the linear one.
            ExpandStaggeredManager mgr = new ExpandStaggeredManager();
            binding.recyclerView.setLayoutManager(mgr);
        } else {
            baseLinearLayoutManager mgr = new baseLinearLayoutManager();
            binding.recyclerView.setLayoutManager(mgr);
        }
        binding.recyclerView.setAdapter(adapter);

        // 初始化 ActivityResultLauncher
        editLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new AssetResultListener(this, 1)
        );

        addLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new AssetResultListener(this, 0)
        );

        // 初始化广播接收器
        syncReceiver = new SyncResultReceiver(this, 0);
        refreshReceiver = new SyncResultReceiver(this, 1);

        // 注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, registration goes through ReceiverCompat; older versions call
            // registerReceiver directly.
            ReceiverCompat.registerSyncReceiver(self, syncReceiver,
                    new IntentFilter("com.elderex.toolbox.ASSET_SYNC_COMPLETE"));
            ReceiverCompat.registerRefreshReceiver(self, refreshReceiver,
                    new IntentFilter("com.elderex.toolbox.REFRESH_ASSET_UI"));
        } else {
            self.registerReceiver(syncReceiver, new IntentFilter("com.elderex.toolbox.ASSET_SYNC_COMPLETE"));
            self.registerReceiver(refreshReceiver, new IntentFilter("com.elderex.toolbox.REFRESH_ASSET_UI"));
        }

        // 加载数据
        refreshAssets();

        // 如果用户已订阅，立即从服务器同步
        if (UserSession.getSubscriptionExpiry() > System.currentTimeMillis() && !syncStarted) {
            // The flag is set before the request so a later pass cannot start a second fetch.
            syncStarted = true;
            AssetSyncUtils syncUtils = AssetSyncUtils.getInstance();
            if (UserSession.getSubscriptionExpiry() >= System.currentTimeMillis()) {
                try {
                    // The last stored asset_active_time, defaulting to "0", is appended to the
                    // fetch URL.
                    String activeTime = MMKV.defaultMMKV().getString("asset_active_time", "0");
                    String url = AssetSyncUtils.fetchGoodsUrl + activeTime;
                    HttpClient.getInstance().get(url, new ServerSyncCallback(syncUtils, this));
                } catch (Exception e) {
                    // A request that throws while being set up is logged and reported through a
                    // failed sync broadcast.
                    Log.e("AssetSyncUtils", "Error syncing from server", e);
                    AssetSyncUtils.sendSyncBroadcast(this, false);
                }
            }
        }
    }


    @Override
    public final void onResume() {
        // This also runs right after onCreate, so the first display refreshes twice; on later
        // resumes it picks up database changes made elsewhere.
        super.onResume();
        // 每次页面恢复时刷新数据
        refreshAssets();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 取消注册广播接收器
        try {
            // Each receiver is unregistered at most once and its field is then cleared.
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that exception is caught and printed.
            if (syncReceiver != null) {
                self.unregisterReceiver(syncReceiver);
                syncReceiver = null;
            }
            if (refreshReceiver != null) {
                self.unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
