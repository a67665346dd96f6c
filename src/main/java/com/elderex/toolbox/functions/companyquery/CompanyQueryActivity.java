/*
 * Drives a company-name search screen. onCreate inflates the layout, checks seven required views,
 * and binds the five it keeps with the root. It tints the status bar from a theme attribute,
 * attaches an initially empty company list, and wires the toolbar, both buttons, text changes and
 * the keyboard action to listeners before focusing the input. search() first checks session expiry
 * and a non-empty keyword. It then hides the keyboard, shows a loading dialog and runs the query
 * on a new thread with that keyword; onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.companyquery;

import app.adapter.MultiTypeAdapter;

import app.report.ErrorReporter;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.companyquery.CompanyQueryClickListener;

import app.ui3.DialogManager;

import android.graphics.Color;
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

import app.util.AppUtils;

import app.util.UserSession;

import java.util.ArrayList;

import app.checks.Preconditions;

import views.ViewFinder;

import app.listeners.SearchEditorActionListener;

import app.brateno.FunctionTextWatcher;

import app.pdfconvert.ActionTask;

import app.dispatch4.ListenerDispatcher;

import app.tasks3.DispatchRunnable;

import app.theme2.CommonUtils;

import com.gyf.immersionbar.ImmersionBar;

public class CompanyQueryActivity extends ThemedActivity {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_STATE = 0;

    public SearchListBinding binding;
    /**
     * Bound to the main looper, so work posted to it from a background thread runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set in onCreate with an empty ArrayList as items; its host is a ListenerDispatcher built
     * with this activity.
     */
    public MultiTypeAdapter companyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558484, null, false);
        // missingId is reassigned before each lookup so the exception below names the first view
        // that was not found.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    // This layout is only checked for presence and is not passed to the binding,
                    // like the app bar above.
                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131363123) != null) {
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
                                    // Built only after all seven lookups succeed; only the status
                                    // bar is tinted below, and the navigation bar is left to the
                                    // theme.
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);

                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    // 初始化RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    // The items list is set before the adapter is attached, so the
                                    // list starts with zero rows; host is assigned after
                                    // attachment.
                                    MultiTypeAdapter adapter = new MultiTypeAdapter(14);
                                    adapter.items = new ArrayList<>();
                                    companyAdapter = adapter;
                                    binding.recyclerView.setAdapter(adapter);
                                    companyAdapter.host = new ListenerDispatcher(this, 2);

                                    // 设置Toolbar
                                    binding.toolbar.setNavigationOnClickListener(new CompanyQueryClickListener(this, 0));

                                    // One listener class serves the toolbar navigation, the second
                                    // button and the first button, told apart by the 0, 1 and 2
                                    // passed with the activity.
                                    binding.secondButton.setOnClickListener(new CompanyQueryClickListener(this, 1));

                                    binding.firstButton.setOnClickListener(new CompanyQueryClickListener(this, 2));

                                    // 搜索输入框文本变化监听
                                    binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 1));

                                    // 搜索输入框回车监听
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 26));

                                    // 自动聚焦输入框
                                    binding.searchInput.requestFocus();
                                    // Focus is requested immediately, while the runnable is posted
                                    // to the input's queue to run on the UI thread no sooner than
                                    // 200 ms later.
                                    binding.searchInput.postDelayed(new DispatchRunnable(this, 27), 200L);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Returns early without querying when the session is expired or the keyword is empty. The
     * check uses <=, so an expire time equal to the current millisecond already counts as expired:
     * with an expire time of 5000 and a current time of 5000, handleExpired runs.
     */
    public final void search() {
        // 检查是否已过期
        if (UserSession.getExpireTime() <= System.currentTimeMillis()) {
            Preconditions.handleExpired(self);
            return;
        }

        // TextUtils.isEmpty is true for null or zero-length text, and either case stops here with
        // a toast and no dialog or thread.
        String keyword = ErrorReporter.getText(binding.searchInput);
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showFadingToast(self, "请输入企业名称关键词");
            return;
        }

        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The service lookup can return null, in which case the keyboard is left as it is but
        // focus is still cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        // Keyboard and focus are dropped before the loading dialog appears; the keyword read above
        // is handed to the worker thread as an argument.
        binding.searchInput.clearFocus();

        // 显示加载动画
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 在后台线程查询企业信息
        new Thread(new ActionTask(17, this, keyword)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view holder after teardown; code that reads binding afterwards, such as
        // search(), would see null.
        binding = null;
    }

}
