/*
 * Takes a note link, either typed or filled in from the clipboard, and sends it to a remote
 * parsing service. onCreate builds the view binding by hand, styles the system bars and toolbar,
 * and pre-fills the input when the clipboard text contains one of two domain markers. It then
 * wires the buttons and the keyboard action, and creates the main-looper handler, HTTP client,
 * item list and adapter. extract checks the input against the same two markers, shows a loading
 * dialog, empties the list and enqueues an asynchronous request. The response goes to a
 * CallbackDispatcher built with this activity.
 */
package com.elderex.toolbox.activity;

import app.ThemedActivity;
import app.adapter3.NoteListAdapter;
import app.binding.SearchListBinding;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.listeners.SearchEditorActionListener;
import app.media.CallbackDispatcher;
import app.theme2.CommonUtils;
import app.report.ErrorReporter;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.view.BindingUtils;
import app.voice.ExtractionActionListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 *
 * 小红书提取页面
 * 提供小红书链接解析功能
 * 包含链接输入、剪贴板自动识别、内容展示等功能
 */
public class XiaohongshuExtractionActivity extends ThemedActivity {

    /**
     * Serves both as the index of the first clip item and as the count the clip must exceed, so
     * the clipboard check reads as "more than zero items".
     */
    public static final int defaultInt = 0;

    /**
     * Set once in onCreate and cleared in onDestroy; the other methods reach every view through
     * it.
     */
    public SearchListBinding binding;       // 视图绑定对象
    /**
     * The same list object that the adapter holds in its items field, so changes here change what
     * the list shows once the adapter is notified.
     */
    public ArrayList items;      // 内容列表数据
    public NoteListAdapter adapter;            // 内容列表适配器

    /**
     * Created once per activity and reused by every extract call.
     */
    public OkHttpClient client;              // HTTP客户端
    /**
     * Bound to the main looper when onCreate runs.
     */
    public Handler handler;               // 主线程Handler

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定，缺少必需的控件时抛出异常
        View root = getLayoutInflater().inflate(2131558730, null, false);
        // missingId is moved forward before each lookup, so the id it holds when a lookup returns
        // null is exactly the view that was absent. For example, if the RecyclerView is not found,
        // the chain falls through with that view's id and the exception names it.
        int missingId = 2131361955;
        if ((AppBarLayout) BindingUtils.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) BindingUtils.findChildViewById(root, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) BindingUtils.findChildViewById(root, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) BindingUtils.findChildViewById(root, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) BindingUtils.findChildViewById(root, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) BindingUtils.findChildViewById(root, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) BindingUtils.findChildViewById(root, 2131364469);
                                if (toolbar != null) {
                                    // The cast expects the inflated root to be a
                                    // CoordinatorLayout; any other root type throws
                                    // ClassCastException, not the missing-view error below.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);

                                    // 设置沉浸式状态栏
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // Both bar colors come from theme attributes through
                                    // resolveIntAttr, and dark status-bar text is requested only
                                    // when darkMode is false.
                                    immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130968659, -1);
                                    immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, -1);
                                    ErrorReporter.applyBarStyle(immersionBar, !darkMode, 0.2F);

                                    // 设置工具栏
                                    setSupportActionBar(binding.toolbar);
                                    // setSupportActionBar can still leave no action bar available,
                                    // so the title and up arrow are set only when one exists.
                                    if (getSupportActionBar() != null) {
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        getSupportActionBar().setTitle("小红书提取");
                                    }
                                    // The same listener class is built with 2 here and with 0 and
                                    // 1 for the two buttons, so one class serves all three
                                    // controls, told apart by that integer.
                                    binding.toolbar.setNavigationOnClickListener(new ExtractionActionListener(this, 2));

                                    // 尝试从剪贴板获取小红书链接
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Each guard covers one empty case: no clipboard service, no
                                    // primary clip, a clip with zero items, or an item with no
                                    // text. Any of these leaves the input as it was.
                                    if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                                        ClipData clipData = clipboardManager.getPrimaryClip();
                                        if (clipData != null && clipData.getItemCount() > defaultInt) {
                                            CharSequence clipText = clipData.getItemAt(defaultInt).getText();
                                            // 剪贴板内容不是文本时跳过
                                            if (clipText != null) {
                                                String clipboardText = clipText.toString();
                                                // 如果剪贴板文本包含小红书域名特征，则自动填入
                                                if (clipboardText.contains("xhslink.com") || clipboardText.contains("xiaohongshu.com")) {
                                                    binding.searchInput.setText(clipboardText);
                                                }
                                            }
                                        }
                                    }

                                    // 设置按钮点击监听器
                                    binding.firstButton.setOnClickListener(new ExtractionActionListener(this, 0));
                                    binding.secondButton.setOnClickListener(new ExtractionActionListener(this, 1));

                                    // 设置键盘回车键监听器
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 14));

                                    // 初始化主线程Handler
                                    handler = new Handler(Looper.getMainLooper());

                                    // 初始化HTTP客户端
                                    client = new OkHttpClient();

                                    // 初始化列表
                                    items = new ArrayList<>();

                                    // The adapter is given the list itself, not a copy.
                                    adapter = new NoteListAdapter(0);
                                    adapter.items = items;

                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    binding.recyclerView.setAdapter(adapter);

                                    // 请求焦点并显示键盘
                                    binding.searchInput.requestFocus();
                                    // showKeyboard requests focus again on its own before asking
                                    // the input method to show.
                                    showKeyboard();
                                    // Returning here skips the missing-view exception at the end
                                    // of the method.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded numeric id
        // into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 提取小红书内容
     * 解析用户输入的小红书链接并展示内容
     */
    public final void extract() {
        // 获取输入框中的链接文本
        String text = ErrorReporter.getInputText(binding.searchInput);

        // 检查输入内容是否为空
        if (TextUtils.isEmpty(text)) {
            // Empty or null input stops here with a toast and focus back on the field, so no
            // dialog opens and no request is sent.
            AppUtils.showFadingToast(this, "请输入小红书链接");
            showKeyboard();
            return;
        }

        // 检查输入内容是否为有效的小红书链接
        boolean isRealPath = false;
        // Uses the same two substring markers as the clipboard check. A string containing either
        // marker anywhere passes, and any other text gets the second toast.
        if (text.contains("xhslink.com") || text.contains("xiaohongshu.com")) {
            isRealPath = true;
        }
        if (!isRealPath) {
            AppUtils.showFadingToast(this, "请输入有效的小红书链接");
            showKeyboard();
            return;
        }

        // 显示加载对话框
        DialogManager.getInstance().showLoadingDialog(this,"正在解析小红书内容...");


        // Old results are cleared and the adapter is notified before the request starts, so the
        // list stays empty while the loading dialog is shown.
        items.clear();
        adapter.notifyDataSetChanged();

        // API请求URL
        String requestUrl = "https://cn.apihz.cn/api/caiji/xiaohongshu.php?id=YOUR_API_ID&key=YOUR_API_KEY&url=" + Uri.encode(text);

        // 构建请求对象
        Request.Builder requestBuilder = new Request.Builder();
        // The input is percent-encoded with Uri.encode before it is appended as the url query
        // value. Characters such as spaces or & in pasted share text therefore stay inside that
        // one parameter.
        requestBuilder.url(requestUrl);
        Request request = requestBuilder.build();

        // 发送异步请求
        client.newCall(request).enqueue(new CallbackDispatcher(this,18));
    }


    /**
     * 显示键盘
     * 自动将焦点移到输入框并显示键盘
     */
    public final void showKeyboard() {
        // Focus comes first because the input method shows the keyboard for the focused view; if
        // InputMethodManager is null, the keyboard is simply not shown.
        binding.searchInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放Binding资源
        if (binding != null) {
            // Dropping the reference releases the inflated view tree that this activity held.
            binding = null;
        }
    }
}
