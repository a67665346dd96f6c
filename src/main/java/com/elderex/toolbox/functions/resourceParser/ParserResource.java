/*
 * Single-link parser screen. startParse checks the input, the session cooldown and whether a
 * request is pending, then posts the link to a parse service with a ParserResourceCallback. Unlike
 * the batch screen it has no paging and no local page list. A shared_url intent extra fills the
 * input and starts a parse at once. refreshHistory shows the stored ParseHistory rows, newest
 * first, on create and on resume, and extractUrl pulls the first http or https link out of free
 * text.
 */
package com.elderex.toolbox.functions.resourceParser;

import app.adapter2.MultiTypeAdapter;

import app.report.ErrorReporter;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import app.parser.ParserResourceClickListener;
import app.parser.ParserResourceCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.util.AppUtils;
import app.util.UserSession;
import app.theme2.CommonUtils;
import views.ViewFinder;
import http.HttpClient;
import app.checks.Preconditions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ParserResource extends ThemedActivity {
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Raised just before a request is sent; startParse refuses to send while it is true.
     */
    public boolean parsing = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rows from the last refreshHistory call, newest first. The same list object is given to the
     * adapter.
     */
    public List<ParseHistory> historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and cast to CoordinatorLayout only after every required child
        // has been found.
        View root = getLayoutInflater().inflate(2131558610, null, false);
        // 依次查找必需的子视图，缺失时记录其ID并在最后抛出异常
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362166;
            ImageButton firstImageButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362166);
            if (firstImageButton != null) {
                missingId = 2131362198;
                ImageButton secondImageButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362198);
                if (secondImageButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
                        missingId = 2131363694;
                        // The progress bar, app bar and constraint layout must exist but are not
                        // kept in the binding.
                        if ((ProgressBar) ViewFinder.findChildViewById(root, 2131363694) != null) {
                            missingId = 2131363945;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                            if (recyclerView != null) {
                                missingId = 2131364076;
                                TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(root, 2131364076);
                                if (searchInput != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                    if (toolbar != null) {
                                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                        // Every listener set below reaches its view through this
                                        // binding, so it must be built first.
                                        binding = new SearchListBinding(rootLayout, firstImageButton, secondImageButton,
                                                recyclerView, searchInput, toolbar);
                                        setContentView(rootLayout);
                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(this, 2130969791, 0xFF000000);
                                        immersionBar.init();
                                        setSupportActionBar(binding.toolbar);
                                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                        adapter = new MultiTypeAdapter(this);
                                        binding.recyclerView.setAdapter(adapter);
                                        // Three controls share one listener class, told apart by
                                        // the integer passed with the activity. The watcher and
                                        // the editor-action listener are likewise keyed by their
                                        // integers.
                                        binding.toolbar.setNavigationOnClickListener(new ParserResourceClickListener(this, 0));
                                        binding.secondButton.setOnClickListener(new ParserResourceClickListener(this, 1));
                                        binding.firstButton.setOnClickListener(new ParserResourceClickListener(this, 2));
                                        binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 26));
                                        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 14));
                                        // History loads before any automatic parse, so the list is
                                        // filled while the first request is pending.
                                        refreshHistory();
                                        // Whitespace-only values are ignored. The untrimmed text
                                        // is what goes into the input and therefore into the
                                        // request.
                                        String sharedUrl = getIntent().getStringExtra("shared_url");
                                        if (sharedUrl != null && !sharedUrl.trim().isEmpty()) {
                                            // Standard output from an Android app is routed to
                                            // logcat.
                                            System.out.println("万能解析收到分享URL: " + sharedUrl);
                                            binding.searchInput.setText(sharedUrl);
                                            startParse();
                                        } else {
                                            // 自动弹出键盘
                                            binding.searchInput.requestFocus();
                                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imm != null) {
                                                imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                            }
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume picks up rows stored since the list was last loaded.
        refreshHistory();
    }

    /**
     * 刷新解析历史记录
     */
    public final void refreshHistory() {
        // Both branches make the list visible and give the adapter the fresh rows, so an empty
        // table shows an empty list instead of hiding it.
        historyList = LitePal.order("parseTime desc").find(ParseHistory.class);
        if (historyList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.items = historyList;
            adapter.notifyDataSetChanged();

        } else {
            //有数据，显示列表
            binding.recyclerView.setVisibility(View.VISIBLE);

                adapter.items = historyList;
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始解析用户输入的链接
     */
    public final void startParse() {
        // 从UI获取用户输入内容
        String input = ErrorReporter.getText(binding.searchInput);
        // 输入为空时提示并返回
        if (TextUtils.isEmpty(input)) {
            Snackbar.make(binding.rootLayout, "请输入需要解析的链接", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // 时间已到期：收起键盘并要求登录
        if (UserSession.getCooldownEnd() <= System.currentTimeMillis()) {
            // The test is inclusive: a cooldown end equal to the current time already sends the
            // user to login, and no request is made.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            }
            binding.searchInput.clearFocus();
            Preconditions.requireLogin(this);
            return;
        }
        // 若已有进行中的解析任务，避免重复提交并提示
        if (parsing) {
            // Checked after the session test, so an expired session is reported even while a
            // request is pending.
            AppUtils.showFadingToast(this, "正在解析中，请稍候");
            return;
        }
        // 隐藏键盘并让搜索框失去焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();
        // 标记开始解析，禁用重复点击
        parsing = true;
        // 显示进度弹窗，提示用户等待
        DialogManager.getInstance().showLoadingDialog(this, "正在解析中...");
        // 构建请求体JSON，包含待解析的URL
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the link, with no page field, unlike the batch request.
            jsonObject.put("url", input);
        } catch (JSONException e) {
            e.printStackTrace();
            Snackbar.make(binding.rootLayout, "构建请求数据失败", Snackbar.LENGTH_SHORT).show();
            // Closing the dialog and lowering the flag lets the user retry immediately.
            DialogManager.getInstance().dismissLoadingDialog();
            parsing = false;
            return;
        }
        // 调用API发起解析请求
        HttpClient.getInstance().postJson("https://api.sample-service.example/api4/video/parse", jsonObject.toString(), new ParserResourceCallback(this, input));
    }

    public static String extractUrl(ParserResource self, String text) {
        if (TextUtils.isEmpty(text)) return "";
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(
                "(https?://[\\w\\d\\-._~:/?#\\[\\]@!$&'()*+,;=]+)");
        java.util.regex.Matcher matcher = pattern.matcher(text);
        // find() scans from the left, so when the text holds two links only the first is returned.
        if (matcher.find()) {
            String url = matcher.group(1);

            return url;
        }
        return "";
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Same menu resource as the batch screen; returning true shows it.
        getMenuInflater().inflate(2131689513, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The help item opens PlatformListActivity; every other item goes to the base class.
        if (itemId == R.id.action_help) {
            startActivity(new Intent(this, PlatformListActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放视图绑定
        binding = null;
    }

}
