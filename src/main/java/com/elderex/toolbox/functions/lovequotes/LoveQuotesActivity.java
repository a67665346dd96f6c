/*
 * Builds the quote screen: onCreate inflates the layout and verifies thirteen views in a fixed
 * order, throwing with the name of the first one missing. Nine of those views and the root are
 * stored in the binding; the other four are only checked for presence. It then styles the status
 * and navigation bars, installs the sensitive-word set, and attaches one LoveQuotesActionListener
 * each to the toolbar and the next, copy and favourite buttons, plus an offset listener on the app
 * bar. showQuote passes text to a TaskRunnable on the UI thread, and the quote and author fields
 * both start out empty.
 */
package com.elderex.toolbox.functions.lovequotes;

import app.task.LoveQuotesActionListener;
import app.task.TaskRunnable;
import app.task.AppBarOffsetListener;

import app.binding.DuiLianGenerateBinding;

import app.ThemedActivity;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 爱情语录Activity
 */
public class LoveQuotesActivity extends ThemedActivity {

    /**
     * View Binding
     */
    public DuiLianGenerateBinding binding;

    /**
     * 当前显示的语录
     */
    public String quote = "";

    /**
     * 当前语录作者
     */
    public String author = "";

    @Override
    public final boolean shouldApplyTheme() {
        // Returns true unconditionally; MagicTextActivity answers false to the same hook.
        return true;
    }

    /**
     * 在主线程中处理给定文本
     */
    public final void showQuote(String status) {

        // runOnUiThread runs the task immediately when already on the UI thread and queues it
        // otherwise, so showQuote can be called from a worker thread; the task receives 0, this
        // activity and the status text.
        runOnUiThread(new TaskRunnable(0, this, status));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定视图，缺少必需视图时抛出异常
        View root = getLayoutInflater().inflate(2131558584, null, false);
        // missingId is updated before each lookup so that the exception at the end reports the
        // first view that could not be found.
        int missingId = 2131361948;
        TextView headerText = (TextView) ViewFinder.findChildViewById(root, 2131361948);
        if (headerText != null) {
            missingId = 2131361955;
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, 2131361955);
            if (appBarLayout != null) {
                missingId = 2131362189;
                // This view, like the CardView, ProgressBar and TextInputLayout checked further
                // down, is required to exist but is not kept afterwards.
                if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362189) != null) {
                    missingId = 2131362510;
                    MaterialButton copyButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362510);
                    if (copyButton != null) {
                        missingId = 2131362917;
                        MaterialButton nextButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362917);
                        if (nextButton != null) {
                            missingId = 2131363111;
                            if ((CardView) ViewFinder.findChildViewById(root, 2131363111) != null) {
                                missingId = 2131363119;
                                TextInputEditText inputText = (TextInputEditText) ViewFinder.findChildViewById(root, 2131363119);
                                if (inputText != null) {
                                    missingId = 2131363694;
                                    if ((ProgressBar) ViewFinder.findChildViewById(root, 2131363694) != null) {
                                        missingId = 2131363739;
                                        TextView quoteText = (TextView) ViewFinder.findChildViewById(root, 2131363739);
                                        if (quoteText != null) {
                                            missingId = 2131363984;
                                            CardView resultCard = (CardView) ViewFinder.findChildViewById(root, 2131363984);
                                            if (resultCard != null) {
                                                missingId = 2131364143;
                                                MaterialButton favoriteButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131364143);
                                                if (favoriteButton != null) {
                                                    missingId = 2131364324;
                                                    if ((TextInputLayout) ViewFinder.findChildViewById(root, 2131364324) != null) {
                                                        missingId = 2131364469;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                                        if (toolbar != null) {
                                                            CoordinatorLayout layout = (CoordinatorLayout) root;
                                                            // Only nine of the thirteen checked views go into
                                                            // the binding, in this order; the binding's field
                                                            // names such as toolbar and nextButton are how the
                                                            // rest of the class reaches them.
                                                            binding = new DuiLianGenerateBinding(layout, headerText, appBarLayout, copyButton, nextButton, inputText,
                                                                    quoteText, resultCard, favoriteButton, toolbar);
                                                            setContentView(layout);

                                                            // 设置状态栏 - 使用ImmersionBar适配
                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                            // Both bar colours are resolved from the same theme
                                                            // attribute with Color.WHITE passed as the default
                                                            // value; dark icons and text are requested only when
                                                            // darkMode is false.
                                                            immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, Color.WHITE);
                                                            immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                            immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130969679, Color.WHITE);
                                                            immersionBar.navigationBarDarkIcon(!darkMode, 0.2F);
                                                            // The content is fitted to the system windows, and
                                                            // init applies all the parameters set above, so it
                                                            // has to come after them.
                                                            immersionBar.fitsSystemWindows(true);
                                                            immersionBar.init();

                                                            // 初始化内容安全检测
                                                            CommonUtils.initSensitiveWords(CommonUtils.createSensitiveWordSet());

                                                            // 设置工具栏
                                                            binding.toolbar.setNavigationOnClickListener(new LoveQuotesActionListener(this, 3));

                                                            // 设置按钮点击事件
                                                            binding.nextButton.setOnClickListener(new LoveQuotesActionListener(this, 0));
                                                            binding.copyButton.setOnClickListener(new LoveQuotesActionListener(this, 1));
                                                            binding.favoriteButton.setOnClickListener(new LoveQuotesActionListener(this, 2));

                                                            // AppBarLayout折叠状态变化监听
                                                            binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));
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
        }
        // Reached only when a lookup returned null; the missing resource's name is put in the
        // message and a NullPointerException stops onCreate.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding after super.onDestroy so the inflated views are no longer held by this
        // activity.
        binding = null;
    }
}
