/*
 * A screen where the user enters a work link and sends it off for cover parsing. onCreate checks
 * that every required view exists, builds an ActivityBrowserBinding, then wires the toolbar, two
 * buttons, a text watcher and an editor action listener, and raises the keyboard. startParse first
 * rejects empty input, then an expired session, then a request already in flight. Only after those
 * checks does it show progress and post a JSON body with a CoverFetchCallback holding this
 * activity. The parsing flag and progress bar are reset by resetParsingState and onResume, and the
 * main-looper handler is cleared in onDestroy.
 */
package com.elderex.toolbox.functions.zaldeNor;

import app.ThemedActivity;

import app.brateno.FunctionTextWatcher;

import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;

import app.util.AppUtils;
import app.util.UserSession;
import app.util.ActivityBrowserBinding;

import app.checks.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.ErrorReporter;

import http.HttpClient;

import app.zaldenor.CoverFetchCallback;
import zaldenor.ParserClick;

import app.search.SearchEditorActionListener;

import app.theme2.CommonUtils;

import views.ViewFinder;

public class ParserCoverActivity extends ThemedActivity {
    public static final int DEFAULT_INT = 0;

    public ActivityBrowserBinding binding;
    /**
     * Set true once a request is about to be sent and false again by resetParsingState or
     * onResume; while true, startParse refuses to start another request.
     */
    public boolean parsing = false;
    /**
     * Bound to the main looper so anything posted to it runs on the UI thread; onDestroy drops
     * whatever is still pending.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        View view = getLayoutInflater().inflate(2131558609, null, false);
        // missingId is updated before each lookup so the exception names the first missing view;
        // the app bar, constraint layout and recycler view are only checked for presence and are
        // not kept in the binding.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.find(view, 2131361955) != null) {
            missingId = 2131362166;
            ImageButton trailingButton = (ImageButton) ViewFinder.find(view, 2131362166);
            if (trailingButton != null) {
                missingId = 2131362198;
                ImageButton leadingButton = (ImageButton) ViewFinder.find(view, 2131362198);
                if (leadingButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.find(view, 2131363123) != null) {
                        missingId = 2131363694;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, 2131363694);
                        if (progressBar != null) {
                            missingId = 2131363945;
                            if ((RecyclerView) ViewFinder.find(view, 2131363945) != null) {
                                missingId = 2131364076;
                                TextInputEditText input = (TextInputEditText) ViewFinder.find(view, 2131364076);
                                if (input != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.find(view, 2131364469);
                                    if (toolbar != null) {
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        // Only the views used later go into the binding, together
                                        // with the root.
                                        binding = new ActivityBrowserBinding(root, trailingButton, leadingButton, progressBar, input, toolbar);
                                        setContentView(root);

                                        // Initialize the ImmersionBar
                                        ImmersionBar.with(this)
                                                .statusBarColorInt(CommonUtils.resolveIntAttr(this, 2130969791, Color.BLACK))
                                                .init();

                                        // Set up the Toolbar
                                        setSupportActionBar((MaterialToolbar) binding.toolbar);
                                        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ParserClick(this, 0));

                                        // Set up the button click listeners
                                        ((ImageButton) binding.leadingButton).setOnClickListener(new ParserClick(this, 1));
                                        ((ImageButton) binding.trailingButton).setOnClickListener(new ParserClick(this, 2));

                                        // Add a TextWatcher to the input field
                                        ((TextInputEditText) binding.input).addTextChangedListener(new FunctionTextWatcher(this, 13));

                                        ((TextInputEditText) binding.input).setOnEditorActionListener(new SearchEditorActionListener(this, 5));

                                        ((TextInputEditText) binding.input).requestFocus();
                                        // getSystemService can return null, hence the check before
                                        // showing the keyboard.
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        if (inputMethodManager != null) {
                                            inputMethodManager.showSoftInput((TextInputEditText) binding.input, InputMethodManager.SHOW_IMPLICIT);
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
        // Reached when any of the eight lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689513, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.cover_parse_list) {
            startActivity(new Intent(this, PlatformListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 清理Handler
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted to the
        // handler runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        // Clearing the flag on every resume means that coming back to this screen always allows a
        // new request, even if an earlier one has not yet completed.
        super.onResume();
        // 重置解析状态
        parsing = false;
        ((ProgressBar) binding.progressBar).setVisibility(android.view.View.GONE);
    }

    /**
     * 重置解析状态和UI显示
     */
    public final void resetParsingState() {
        // The same reset as onResume, and startParse calls it when the request body cannot be
        // built.
        parsing = false;
        ((ProgressBar) binding.progressBar).setVisibility(android.view.View.GONE);
    }

    public final void startParse() {
        // 解析逻辑
        String url = ErrorReporter.textOf((TextInputEditText) binding.input);

        // TextUtils.isEmpty is true for null or an empty string; input made only of spaces passes
        // and is sent as it is.
        if (TextUtils.isEmpty(url)) {
            Snackbar.make(
                    (CoordinatorLayout) binding.root,
                    "请输入需要解析的作品链接",
                    Snackbar.LENGTH_SHORT
            ).show();
        } else {
            // 验证
            if (UserSession.getExpireTime() > System.currentTimeMillis()) {

                // Reached only with a valid session, meaning the expiry time is strictly later
                // than now (an expiry equal to the current time counts as expired). The flag is
                // checked after the session, so an expired session goes to handleExpired even
                // while a parse is running.
                if (parsing) {
                    // 如果正在解析中，不允许重复启动解析请求
                    AppUtils.showFadingToast(this, "正在解析中，请稍候");
                    return;
                }

                // 验证通过，收起键盘并开始解析
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden and focus cleared before parsing starts, so the progress
                // bar is not covered.
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(((TextInputEditText) binding.input).getWindowToken(), 0);
                }
                ((TextInputEditText) binding.input).clearFocus();

                // 设置解析状态
                parsing = true;
                ((ProgressBar) binding.progressBar).setVisibility(android.view.View.VISIBLE);

                // 构建请求JSON数据
                JSONObject requestData = new JSONObject();
                // parsing is already true and the progress bar visible at this point, so the
                // failure path must reset both, or every later tap would only show the busy toast.
                try {
                    // JSONObject.put throws only for a null name or a non-finite number; the
                    // exception is checked, so it must be caught here.
                    requestData.put("url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(
                            (CoordinatorLayout) binding.root,
                            "构建请求数据失败",
                            Snackbar.LENGTH_SHORT
                    ).show();
                    resetParsingState();
                    return;
                }

                // 发送请求到解析接口
                String apiUrl = "https://api.toolbox.example/api4/cover/parse";

                // The body is a single field, for example {"url":"<entered link>"}; parsing stays
                // true until something calls resetParsingState or the activity resumes.
                HttpClient.getInstance().postJson(apiUrl, requestData.toString(), new CoverFetchCallback(this));

            } else {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(((TextInputEditText) binding.input).getWindowToken(), 0);
                }
                // 强制清除焦点
                ((TextInputEditText) binding.input).clearFocus();
                // The keyboard is already closed and focus cleared when the expired-session
                // handling takes over.
                Preconditions.handleExpired(this);
            }
        }
    }
}
