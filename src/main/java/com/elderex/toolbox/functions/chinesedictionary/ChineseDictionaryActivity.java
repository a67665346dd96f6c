/*
 * Builds a dictionary lookup screen that sends the typed word to a web API on a background thread.
 * onCreate inflates the layout, checks thirteen child views in a fixed order and throws naming the
 * first one that is missing. The ten it keeps are copied into a ShapeBuilder held in binding. It
 * then colours the status bar, focuses the search field and posts a delayed runnable, hides a
 * result container, and attaches click, editor-action and text-change listeners. searchWord reads
 * the trimmed input, hides the keyboard, builds a request URL with the word percent-encoded and
 * starts an ActivityActionRunnable thread. binding is cleared in onDestroy.
 */
package com.elderex.toolbox.functions.chinesedictionary;

import app.ThemedActivity;

import app.binding.ShapeBuilder;

import app.dictionary.click.DictionaryClickListener;

import app.mivivan.ActivityTextWatcher;

import app.listeners.SearchEditorActionListener;

import app.namecheck.ActivityActionRunnable;

import app.tasks3.DispatchRunnable;

import app.theme2.CommonUtils;

import views.ViewFinder;

import app.report.ErrorReporter;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 汉字词典Activity
 * 提供完整的汉字词典查询和展示功能
 */
public class ChineseDictionaryActivity extends ThemedActivity {
    public static final int unusedFlag = 0;

    /**
     * Every use below casts the stored field back to its widget type. It is null before onCreate
     * finishes and after onDestroy.
     */
    public ShapeBuilder binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewBinding
        View view = getLayoutInflater().inflate(2131558473, null, false);
        // Tracks the id being checked at each step, so the exception at the end names the first
        // missing view; for example, a missing NestedScrollView leaves it holding that view's id.
        int missingId = 2131361955;
        // The AppBarLayout is only checked for presence and not kept; the ConstraintLayout and
        // NestedScrollView below are treated the same way.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362007;
            TextView subtitleLabel = (TextView) ViewFinder.findChildViewById(view, 2131362007);
            if (subtitleLabel != null) {
                missingId = 2131362011;
                TextView captionLabel = (TextView) ViewFinder.findChildViewById(view, 2131362011);
                if (captionLabel != null) {
                    missingId = 2131362133;
                    TextView hintLabel = (TextView) ViewFinder.findChildViewById(view, 2131362133);
                    if (hintLabel != null) {
                        missingId = 2131362228;
                        ImageButton topRightCorner = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
                        if (topRightCorner != null) {
                            missingId = 2131362255;
                            ImageButton bottomRightCorner = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                            if (bottomRightCorner != null) {
                                missingId = 2131362491;
                                LinearLayout topLeftCorner = (LinearLayout) ViewFinder.findChildViewById(view, 2131362491);
                                if (topLeftCorner != null) {
                                    missingId = 2131362493;
                                    TextView contentLabel = (TextView) ViewFinder.findChildViewById(view, 2131362493);
                                    if (contentLabel != null) {
                                        missingId = 2131362798;
                                        TextView detailLabel = (TextView) ViewFinder.findChildViewById(view, 2131362798);
                                        if (detailLabel != null) {
                                            missingId = 2131363123;
                                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                                                missingId = 2131363635;
                                                TextView summaryLabel = (TextView) ViewFinder.findChildViewById(view, 2131363635);
                                                if (summaryLabel != null) {
                                                    missingId = 2131364069;
                                                    if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131364069) != null) {
                                                        missingId = 2131364076;
                                                        TextInputEditText topLeftSize = (TextInputEditText) ViewFinder.findChildViewById(view,
                                                                2131364076);
                                                        if (topLeftSize != null) {
                                                            missingId = 2131364469;
                                                            MaterialToolbar topRightSize = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                                    2131364469);
                                                            if (topRightSize != null) {
                                                                missingId = 2131364926;
                                                                TextView titleLabel = (TextView) ViewFinder.findChildViewById(view, 2131364926);
                                                                if (titleLabel != null) {
                                                                    // The inflated root must be a CoordinatorLayout; any
                                                                    // other type throws ClassCastException.
                                                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                                    // The builder is filled field by field, and binding
                                                                    // is assigned before any listener is attached,
                                                                    // because those listeners are created with this
                                                                    // activity and read the stored views through
                                                                    // binding.
                                                                    ShapeBuilder shapeBuilder = new ShapeBuilder(0);
                                                                    shapeBuilder.subtitleLabel = subtitleLabel;
                                                                    shapeBuilder.captionLabel = captionLabel;
                                                                    shapeBuilder.hintLabel = hintLabel;
                                                                    shapeBuilder.topRightCorner = topRightCorner;
                                                                    shapeBuilder.bottomRightCorner = bottomRightCorner;
                                                                    shapeBuilder.topLeftCorner = topLeftCorner;
                                                                    shapeBuilder.contentLabel = contentLabel;
                                                                    shapeBuilder.detailLabel = detailLabel;
                                                                    shapeBuilder.summaryLabel = summaryLabel;
                                                                    shapeBuilder.topLeftSize = topLeftSize;
                                                                    shapeBuilder.topRightSize = topRightSize;
                                                                    shapeBuilder.titleLabel = titleLabel;
                                                                    binding = shapeBuilder;
                                                                    setContentView(rootLayout);
                                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                    // The theme attribute's colour is used, with black
                                                                    // as the fallback when it cannot be resolved; init()
                                                                    // applies it.
                                                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                                                    immersionBar.init();

                                                                    // 自动弹出键盘
                                                                    ((TextInputEditText) binding.topLeftSize).requestFocus();
                                                                    ((TextInputEditText) binding.topLeftSize).postDelayed(new DispatchRunnable(this, 6), 200);

                                                                    // 初始时隐藏
                                                                    ((LinearLayout) binding.topLeftCorner).setVisibility(View.GONE);


                                                                    ((MaterialToolbar) binding.topRightSize).setOnClickListener(new DictionaryClickListener(this, 0));

                                                                    ((ImageButton) binding.bottomRightCorner).setOnClickListener(new DictionaryClickListener(this, 1));



                                                                    // 搜索框回车键监听
                                                                    ((TextInputEditText) binding.topLeftSize).setOnEditorActionListener(new SearchEditorActionListener(this, 15));

                                                                    ((ImageButton) binding.topRightCorner).setOnClickListener(new DictionaryClickListener(this, 2));


                                                                    // 搜索输入框文本变化监听
                                                                    ((TextInputEditText) binding.topLeftSize).addTextChangedListener(new ActivityTextWatcher(this, 20));
                                                                    // Returning here is the only path that skips the
                                                                    // exception below.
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
            }
        }
        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    /**
     * 执行搜索
     */
    public final void searchWord() {
        // Whitespace-only input trims to empty and returns silently, with no message shown and no
        // request made.
        String input = ErrorReporter.getTrimmedText((TextInputEditText) binding.topLeftSize);
        if (input.isEmpty()) {
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token of the search field identifies which window's keyboard to close;
            // flag 0 hides it unconditionally.
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.topLeftSize).getWindowToken(), 0);
        }

        // 清除输入框焦点
        ((TextInputEditText) binding.topLeftSize).clearFocus();

        // 构建请求URL
        String url = "https://apis.tianapi.com/xhzd/index?key=YOUR_API_KEY&word=" + Uri.encode(input);

        // 异步请求网络数据
        new Thread(new ActivityActionRunnable(26, this, url)).start();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 清理资源
        binding = null;
    }
}
