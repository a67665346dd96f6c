/*
 * Builds a question-entry screen. onCreate inflates the layout, checks twelve child views in turn
 * and throws an exception naming the first missing one. It then stores them in a HeartRateBinding,
 * styles the status bar, wires three click listeners, a text watcher and an editor-action
 * listener, and focuses the input. searchAnswer reads the question and stops with a toast when it
 * is empty; otherwise it hides the keyboard, shows a loading dialog, hides the view held in
 * binding.rootView and starts a background thread with the query. onCreate schedules a
 * JalroRoRunnable 300 ms later and onResume posts another, so binding must be set whenever those
 * run and is cleared in onDestroy.
 */
package com.elderex.toolbox.functions.jalroro;

import views.ViewFinder;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.binding.HeartRateBinding;

import app.jalroro.JalroRoClickListener;
import app.jalroro.JalroRoRunnable;


import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import callbacks.TaskRunnable;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

public class JalroRoActivity extends ThemedActivity {

    public static final int NO_RESULT_CODE = 0;

    public HeartRateBinding binding;

    /**
     * Bound to the main looper, so work posted through it from the background thread runs on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 软键盘状态设为可见
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Inflated without a parent; the root is attached only after all twelve lookups below
        // succeed.
        View rootView = getLayoutInflater().inflate(2131558439, null, false);
        // 记录当前检查的视图ID，缺失时用于报错
        int missingId = 2131361955;
        // missingId is updated just before each lookup, so the exception names the first absent
        // view. For example, if every view but the last TextView is found, missingId holds that
        // last ID when the chain falls through to the throw.
        if ((AppBarLayout) ViewFinder.findChildViewById(rootView, 2131361955) != null) {
            missingId = 2131362226;
            ImageButton button = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362226);
            if (button != null) {
                missingId = 2131362228;
                ImageButton button2 = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362228);
                if (button2 != null) {
                    missingId = 2131363117;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131363117) != null) {
                        missingId = 2131363737;
                        TextInputEditText content = (TextInputEditText) ViewFinder.findChildViewById(rootView, 2131363737);
                        if (content != null) {
                            missingId = 2131363989;
                            LinearLayout collapsingToolbar = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131363989);
                            if (collapsingToolbar != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, 2131364469);
                                if (toolbar != null) {
                                    missingId = 2131364550;
                                    TextView textView1 = (TextView) ViewFinder.findChildViewById(rootView, 2131364550);
                                    if (textView1 != null) {
                                        missingId = 2131364551;
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(rootView, 2131364551);
                                        if (textView2 != null) {
                                            missingId = 2131364587;
                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(rootView, 2131364587);
                                            if (textView3 != null) {
                                                missingId = 2131364610;
                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(rootView, 2131364610);
                                                if (textView4 != null) {
                                                    missingId = 2131364611;
                                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(rootView, 2131364611);
                                                    if (textView5 != null) {
                                                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                                                        // HeartRateBinding takes the root and ten views,
                                                        // while the app bar and the constraint layout are
                                                        // only checked. Later code reaches the views through
                                                        // the binding's fields, casting them to
                                                        // LinearLayout, MaterialToolbar, ImageButton and
                                                        // TextInputEditText.
                                                        binding = new HeartRateBinding(root, button, button2, content,
                                                                collapsingToolbar, toolbar, textView1, textView2,
                                                                textView3, textView4, textView5);

                                                        setContentView(root);

                                                        // 初始化沉浸式状态栏
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        // The bar color is written into the params before
                                                        // init() so that init applies it; the same attribute
                                                        // and fallback are passed as in the other screens'
                                                        // status-bar setup.
                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                                        immersionBar.init();

                                                        // 初始状态：隐藏Toolbar内容
                                                        ((LinearLayout) binding.rootView).setVisibility(View.GONE);

                                                        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new JalroRoClickListener(this, 0));

                                                        ((ImageButton) binding.collapsingToolbar).setOnClickListener(new JalroRoClickListener(this, 1));

                                                        ((ImageButton) binding.previewView).setOnClickListener(new JalroRoClickListener(this, 2));

                                                        // 设置输入框监听
                                                        ((TextInputEditText) binding.chart).addTextChangedListener(new FunctionTextWatcher(this, 27));
                                                        // 设置回车键监听，触发搜索
                                                        ((TextInputEditText) binding.chart).setOnEditorActionListener(new SearchEditorActionListener(this, 15));

                                                        // 自动聚焦输入框
                                                        ((TextInputEditText) binding.chart).requestFocus();
                                                        // The handler is created on the thread running
                                                        // onCreate, so the runnable runs there 300 ms after
                                                        // requestFocus has been called, giving the window
                                                        // time to settle first.
                                                        new Handler().postDelayed(new JalroRoRunnable(this, 0), 300L);
                                                        // Returning skips the throw below, which is reached
                                                        // only when some lookup returned null.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into a readable resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binding is null from here on, so runnables or listeners that run after destruction must
        // not read it.
        binding = null;
    }

    @Override
    public final void onResume() {
        // onResume runs after onCreate and again each time the screen returns to the front. The
        // runnable posted next through the input field therefore repeats on every resume, and it
        // waits in the UI queue behind work already posted there.
        super.onResume();
        ((TextInputEditText) binding.chart).post(new JalroRoRunnable(this, 0));
    }

    /**
     * 执行搜索逻辑
     */
    public final void searchAnswer() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one ends
        // the method with a toast and nothing else changes.
        String query = ErrorReporter.readText((TextInputEditText) binding.chart);
        
        // 检查输入是否为空
        if (TextUtils.isEmpty(query)) {
            AppUtils.showFadingToast(self, "请输入你想问的问题");
            return;
        }
        
        // 隐藏键盘
        android.view.inputmethod.InputMethodManager imm = 
                (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden by the field's window token; the field's focus is cleared
            // next, so the caret is removed while the loading dialog is showing.
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.chart).getWindowToken(), 0);
        }
        ((TextInputEditText) binding.chart).clearFocus();
        
        // 显示加载动画
        DialogManager.getInstance().showLoadingDialog(this, "正在寻找答案...");
        
        // 隐藏Toolbar内容
        ((LinearLayout) binding.rootView).setVisibility(View.GONE);
        
        // 在后台线程中执行搜索
        new Thread(new TaskRunnable(19, this, query)).start();
    }


}
