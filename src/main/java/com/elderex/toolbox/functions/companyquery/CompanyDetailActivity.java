/*
 * Shows one company's details. onCreate inflates the layout, checks seven required views in turn,
 * and stores the six it keeps together with the root in the binding. It colors the status and
 * navigation bars from theme attributes and reads the keyword and company ID from the launching
 * intent, stopping if there is no ID. Otherwise it shows the progress bar, hides the content pane
 * and starts a background thread for the rest. addInfoRow appends a label/value row to a given
 * container and makes the value clickable.
 */
package com.elderex.toolbox.functions.companyquery;

import app.list.ClickDispatcher;

import app.tasks3.DispatchRunnable;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.util.AppUtils;

import app.typeloader.TypeDeserializer;

import app.theme2.CommonUtils;

import views.ViewFinder;

import app.nav.NavigationClickListener;

public class CompanyDetailActivity extends ThemedActivity {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_STATE = 0;

    public TypeDeserializer binding;

    /**
     * Created on the main looper, so anything posted to it runs on the UI thread even when posted
     * from a worker thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both come from intent extras in onCreate; keyword may be null, and loading only starts when
     * companyId is non-null and non-empty.
     */
    public String keyword;
    public String companyId;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558483, null, false);
        // missingId tracks the view being looked up so the exception below can name it; the app
        // bar is only checked for presence and is not kept.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362134;
            LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362134);
            if (infoLayout != null) {
                missingId = 2131362465;
                TextView titleView = (TextView) ViewFinder.findChildViewById(root, 2131362465);
                if (titleView != null) {
                    missingId = 2131362466;
                    LinearLayout detailLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362466);
                    if (detailLayout != null) {
                        missingId = 2131362486;
                        LinearLayout recordLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362486);
                        if (recordLayout != null) {
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363694);
                            if (progressBar != null) {
                                missingId = 2131364469;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                    // Built only after every lookup succeeded; later code reads
                                    // the toolbar back as cache, the progress bar as listing and
                                    // the root as primary.
                                    binding = new TypeDeserializer(rootLayout, infoLayout, titleView, detailLayout,
                                            recordLayout, progressBar, toolbar, 7);
                                    setContentView(rootLayout);

                                    // 设置沉浸式状态栏和导航栏颜色
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // Both bar colors are resolved from theme attributes, with
                                    // Color.BLACK passed as the default, and take effect only when
                                    // init() runs after both are set.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130968659, Color.BLACK);
                                    immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.BLACK);
                                    immersionBar.init();

                                    // 设置Toolbar
                                    ((Toolbar) binding.cache).setNavigationOnClickListener(new NavigationClickListener(this, 13));

                                    // 获取传递的企业ID和关键字
                                    keyword = getIntent().getStringExtra("keyword");
                                    companyId = getIntent().getStringExtra("company_id");

                                    // A missing or empty ID ends the screen with a toast before
                                    // the progress bar is shown or any thread starts; an intent
                                    // without the company_id extra yields null and lands here.
                                    if (companyId == null || companyId.isEmpty()) {
                                        AppUtils.showFadingToast(self, "企业ID不能为空");
                                        finish();
                                        return;
                                    }

                                    // 显示加载进度
                                    ((ProgressBar) binding.listing).setVisibility(View.VISIBLE);

                                    // 隐藏内容区域
                                    if (((CoordinatorLayout) binding.primary).getChildCount() > 1 &&
                                            ((CoordinatorLayout) binding.primary).getChildAt(1) instanceof NestedScrollView) {
                                        ((CoordinatorLayout) binding.primary).getChildAt(1).setVisibility(View.GONE);
                                    }

                                    // 后台线程执行
                                    new Thread(new DispatchRunnable(this, 25)).start();
                                    // At this point the progress bar is visible, the root's second
                                    // child is hidden only if it exists and is a NestedScrollView,
                                    // and the worker thread is running; onCreate does not wait for
                                    // it.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates with the container as parent but attachToRoot false, so the row gets the
     * container's layout params and is added exactly once by addView at the end. The click
     * listener captures both the value string and its view. Clearing compound drawables, their
     * padding and the paint underline leaves the value drawn as plain text.
     */
    public final void addInfoRow(LinearLayout container, String label, String value) {
        // 创建信息行
        View infoRow = LayoutInflater.from(this).inflate(R.layout.layout_info_row, container, false);

        TextView labelView = infoRow.findViewById(R.id.label);
        TextView valueView = infoRow.findViewById(R.id.value);

        labelView.setText(label);
        valueView.setText(value);
        valueView.setOnClickListener(new ClickDispatcher(this, value, valueView, 24));
        valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        valueView.setCompoundDrawablePadding(0);
        valueView.getPaint().setUnderlineText(false);

        container.addView(infoRow);
    }
}
