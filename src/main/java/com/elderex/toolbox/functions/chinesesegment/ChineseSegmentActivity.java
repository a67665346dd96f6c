/*
 * Builds a text-segmentation screen whose results are shown as wrapping chips in a RecyclerView.
 * onCreate inflates the layout and checks thirteen child views in order, throwing with the id of
 * the first missing one. It keeps nine of them in a HomeScreenBinding, then styles the status and
 * navigation bars from a theme attribute and the dark-mode flag. Next it builds a flexbox list
 * with its adapter and wires the toolbar, three buttons and an app-bar offset listener, all of
 * which take this activity. onDestroy dismisses any loading dialog and clears binding.
 */
package com.elderex.toolbox.functions.chinesesegment;

import app.adapter2.MultiTypeAdapter;

import app.dialog.DialogClickListener;

import app.report.ErrorReporter;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.brisator.ChineseSegmentClickListener;

import app.brisator.AppBarOffsetListener;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashSet;

public class ChineseSegmentActivity extends ThemedActivity {
    public static final int unusedFlag = 0;
    /**
     * Null before onCreate completes and after onDestroy; setupRecyclerView and the listeners
     * reach the views only through it.
     */
    public HomeScreenBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Starts as an empty string rather than null.
     */
    public String pendingText = "";

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 使用ViewBinding设置布局
        View view = getLayoutInflater().inflate(2131558474, null, false);
        // Updated before each lookup, so the exception at the end names the first view that was
        // not found.
        int missingId = 2131361955;
        // Unlike the LinearLayout, CardView, ProgressBar and TextInputLayout checked below, this
        // view is kept and passed into the binding.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, 2131361955);
        if (appBarLayout != null) {
            missingId = 2131362189;
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
                missingId = 2131362510;
                MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
                if (firstButton != null) {
                    missingId = 2131363111;
                    if ((CardView) ViewFinder.findChildViewById(view, 2131363111) != null) {
                        missingId = 2131363119;
                        TextInputEditText editText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363119);
                        if (editText != null) {
                            missingId = 2131363694;
                            if ((ProgressBar) ViewFinder.findChildViewById(view, 2131363694) != null) {
                                missingId = 2131363945;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                                if (recyclerView != null) {
                                    missingId = 2131363984;
                                    CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131363984);
                                    if (cardView != null) {
                                        missingId = 2131364127;
                                        MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364127);
                                        if (secondButton != null) {
                                            missingId = 2131364143;
                                            MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364143);
                                            if (thirdButton != null) {
                                                missingId = 2131364324;
                                                if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                                                    missingId = 2131364469;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                    if (toolbar != null) {
                                                        // The inflated root must be a CoordinatorLayout, or
                                                        // the cast throws ClassCastException.
                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                        binding = new HomeScreenBinding(rootLayout, appBarLayout, firstButton, editText,
                                                                recyclerView, cardView, secondButton, thirdButton, toolbar);
                                                        setContentView(rootLayout);

                                                        // 设置沉浸式状态栏和导航栏
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        // The navigation bar and the status bar take the
                                                        // same theme attribute, with white as the fallback.
                                                        // Dark bar icons are requested only when darkMode is
                                                        // false, with 0.2 passed as the second argument.
                                                        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                                        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, Color.WHITE);
                                                        // Receives the configured bar together with the same
                                                        // dark-font flag and 0.2 value; no init() call is
                                                        // made directly in this method.
                                                        ErrorReporter.applyStatusBarStyle(immersionBar, !darkMode, 0.2F);


                                                        // 设置工具栏
                                                        ((Toolbar) binding.tagChip).setNavigationOnClickListener(new ChineseSegmentClickListener(this, 0));

                                                        // 设置RecyclerView
                                                        setupRecyclerView();
                                                        ((MaterialButton) binding.switchToggle).setOnClickListener(new ChineseSegmentClickListener(this, 1));

                                                        ((MaterialButton) binding.emailInput).setOnClickListener(new ChineseSegmentClickListener(this, 2));

                                                        ((MaterialButton) binding.avatarImage).setOnClickListener(new ChineseSegmentClickListener(this, 3));


                                                        // 设置AppBarLayout滚动监听
                                                        ((AppBarLayout) binding.rootView).addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    
    /**
     * Builds the chip list. FlexDirection.ROW lays items out left to right and wraps them onto new
     * lines, so short segments share a row. The adapter gets an empty items list and an empty
     * HashSet in extra, which cannot hold duplicates, before it is attached. Its host is set to a
     * DialogClickListener with code 21 after attachment.
     */
    private void setupRecyclerView() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(self, FlexDirection.ROW);
        ((RecyclerView) binding.nameInput).setLayoutManager(layoutManager);
        
        adapter = new MultiTypeAdapter(2);
        adapter.items = new ArrayList<>();
        adapter.extra = new HashSet<>();
        ((RecyclerView) binding.nameInput).setAdapter(adapter);
        adapter.host = new DialogClickListener(this, 21);
    }

    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        // 清理资源
        DialogManager.getInstance().dismissLoadingDialog();

        // Cleared after the dialog is dismissed.
        binding = null;
    }
}
