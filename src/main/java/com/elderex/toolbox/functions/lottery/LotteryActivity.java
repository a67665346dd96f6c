/*
 * Shows lottery draw results for one chosen lottery type in a scrolling list. onCreate inflates
 * the layout and checks that four views exist, throwing if any is absent. It then fills typeCodes
 * with display names and their type codes, and wires the toolbar, the list and the type button. It
 * finishes by calling fetchLottery with the default code. fetchLottery posts a progress task to
 * the UI thread, then sends an HTTP request whose callback is handed this activity as its owner.
 * The results list, lotteryCode and lotteryName fields are the state the adapter and these helpers
 * are given.
 */
package com.elderex.toolbox.functions.lottery;

import app.adapter2.MultiTypeAdapter;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpClient;

import app.eventbus.RequestCallback;

import app.lottery.LotteryClickListener;

import app.lottery.LotteryProgressTask;

import views.ViewFinder;

/**
 * 彩票结果查看界面
 */
public class LotteryActivity extends ThemedActivity {

    /** 视图绑定 */
    public DialogManager binding;

    /** 数据集 */
    public final ArrayList results = new ArrayList<>();

    /** 彩票类型代码映射 */
    public final HashMap<String, String> typeCodes = new HashMap<>();

    /** 当前彩票类型代码 */
    public String lotteryCode = "ssq";

    /** 当前彩票类型名称 */
    public String lotteryName = "双色球";

    /**
     * 加载彩票数据
     *
     * @param type 彩票类型代码
     */
    public final void fetchLottery(String type) {
        // Queued through runOnUiThread before the request is sent, so fetchLottery itself may be
        // called from any thread.
        runOnUiThread(new LotteryProgressTask(this, 0));

        // The type code is appended unchanged as the get query parameter; with the default code
        // the query ends in get=ssq.
        String url = "https://api.service.example/api9/lottery/?get=" + type;
        HttpClient client = HttpClient.getInstance();
        // The callback is given this activity as owner so the response can be routed back to it;
        // the HttpClient comes from the shared getInstance accessor.
        RequestCallback callback = new RequestCallback();
        callback.owner = this;
        client.send(url, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定视图，缺少必需视图时抛出异常
        View root = getLayoutInflater().inflate(2131558583, null, false);
        // missingId is set just before each lookup, so if that lookup returns null the exception
        // at the end names exactly that view.
        int missingId = 2131362243;
        MaterialButton typeButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362243);
        if (typeButton != null) {
            missingId = 2131363705;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363705);
            if (progressBar != null) {
                missingId = 2131363959;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363959);
                if (recyclerView != null) {
                    missingId = 2131364469;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                    if (toolbar != null) {
                        CoordinatorLayout layout = (CoordinatorLayout) root;
                        // The binding holds the root and the four views found above; onDestroy
                        // sets it back to null.
                        binding = new DialogManager(layout, typeButton, progressBar, recyclerView, toolbar, 10);
                        setContentView(layout);

                        // 初始化彩票类型映射
                        typeCodes.put("双色球", "ssq");
                        typeCodes.put("大乐透", "dlt");
                        typeCodes.put("七乐彩", "qlc");
                        typeCodes.put("排列三", "pl3");
                        typeCodes.put("排列五", "pl5");
                        typeCodes.put("福彩3D", "fc3d");
                        typeCodes.put("七星彩", "qxc");
                        typeCodes.put("快乐8", "kl8");
                        typeCodes.put("胜负彩", "sfc");
                        typeCodes.put("竞彩胜平负", "jqc");
                        typeCodes.put("6场半全场", "bqc");

                        // 设置返回按钮
                        ((Toolbar) binding.quaternary).setNavigationOnClickListener(new LotteryClickListener(this, 0));

                        // 设置 RecyclerView
                        ((RecyclerView) binding.tertiary).setLayoutManager(new LinearLayoutManager(this));
                        // The adapter receives the same results list object this activity holds,
                        // plus the lottery name current at this moment.
                        MultiTypeAdapter adapter = new MultiTypeAdapter(this, results, lotteryName);
                        ((RecyclerView) binding.tertiary).setAdapter(adapter);

                        // 设置类型按钮文本和点击事件
                        ((MaterialButton) binding.primary).setText(lotteryName);
                        ((MaterialButton) binding.primary).setOnClickListener(new LotteryClickListener(this, 1));

                        // 初始化加载
                        fetchLottery(lotteryCode);
                        // Returning here skips the exception below, which is reached only when one
                        // of the nested lookups failed.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the recorded numeric ID into its resource name so the message says
        // which view is missing.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so this activity no longer references the destroyed view
        // hierarchy.
        binding = null;
    }
}
