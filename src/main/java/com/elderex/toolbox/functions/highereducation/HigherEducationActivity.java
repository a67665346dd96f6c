/*
 * Shows a search screen made of a toolbar, two image buttons, a text field and a list, with the
 * field focused and the keyboard raised when it opens. onCreate binds each required view by
 * resource id and throws if any one is missing. Clicks, text changes and editor actions go to
 * listener objects created with this activity and a numeric code. searchSchool checks the field,
 * hides the keyboard, shows a loading dialog and hands the query to a TaskRunnable on a new
 * thread.
 */
package com.elderex.toolbox.functions.highereducation;

import app.mivivan.ActivityTextWatcher;

import app.listeners.MultiTypeAdapter;

import app.binding.SearchListBinding;

import app.ThemedActivity;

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
import com.gyf.immersionbar.ImmersionBar;

import app.util.AppUtils;

import app.listeners.SearchEditorActionListener;

import app.ui.TaskRunnable;

import app.highereducation.HigherEducationClickListener;

import views.ViewFinder;

import app.report.ErrorReporter;

import app.theme2.CommonUtils;

import java.util.ArrayList;

public class HigherEducationActivity extends ThemedActivity {

    public final static int defaultFlags = 0;
    
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; this root becomes the content view only after every required
        // child is found.
        View view = getLayoutInflater().inflate(2131558549, null, false);
        // missingId is updated before each lookup. When a lookup returns null, it holds that
        // view's id, so the exception below names the first missing view.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    // The root view must be a CoordinatorLayout; any other type
                                    // fails this cast.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The status bar colour comes from a theme attribute, with
                                    // Color.BLACK passed as the fallback value.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    // RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    // The adapter starts with an empty, mutable item list.
                                    adapter = new MultiTypeAdapter(9, false);
                                    adapter.items = new ArrayList<>();
                                    binding.recyclerView.setAdapter(adapter);

                                    // 点击事件
                                    binding.toolbar.setNavigationOnClickListener(new HigherEducationClickListener(this, 0));
                                    binding.secondButton.setOnClickListener(new HigherEducationClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new HigherEducationClickListener(this, 2));

                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 22));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 16));

                                    // 自动获取焦点并显示键盘
                                    binding.searchInput.requestFocus();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returns null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released on destroy; searchSchool reads binding, so it works only before this point.
        binding = null;
    }

    public final void searchSchool() {
        String query = ErrorReporter.textOf(binding.searchInput);
        // isEmpty treats null and an empty string alike; either case shows a toast and starts no
        // search.
        if (TextUtils.isEmpty(query)) {
            AppUtils.showFadingToast(context, "请输入要查询的高校名称");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard regardless of how it was shown.
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // The query runs off the UI thread in a TaskRunnable created with code 14, this activity
        // and the query text. This method returns right after starting the thread, leaving the
        // loading dialog on screen.
        new Thread(new TaskRunnable(14, this, query)).start();
    }
}
