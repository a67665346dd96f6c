/*
 * Builds a search screen and hands the typed query to background work. onCreate inflates the
 * layout, checks the required child views, wraps them in a SearchListBinding and tints the status
 * bar. It then attaches an adapter over an empty list, wires the toolbar, button, text-change and
 * editor-action listeners, and posts a BriviNorSearchRunnable to the input. searchFigure validates
 * the input, dismisses the keyboard, shows a loading dialog and starts a thread running a
 * TaskRunnable with the query. The binding field is set in onCreate and cleared in onDestroy.
 */
package com.elderex.toolbox.functions.brivinor;

import app.mivivan.ActivityTextWatcher;
import app.brivinor.BriviNorAdapter;
import app.brivinor.BriviNorClickListener;
import app.brivinor.BriviNorSearchRunnable;
import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.util.AppUtils;
import app.ui.TaskRunnable;
import app.listeners.SearchEditorActionListener;
import app.theme2.CommonUtils;
import views.ViewFinder;
import app.report.ErrorReporter;

import java.util.ArrayList;

public class BriviNorActivity extends ThemedActivity {
    public SearchListBinding binding;
    public BriviNorAdapter adapter;

    /**
     * Null or empty text gets a toast and an early return, before any UI change, so no loading
     * dialog appears for an empty query. Otherwise the keyboard is hidden and focus cleared before
     * the dialog shows, and the query runs on a new thread rather than the UI thread.
     */
    public final void searchFigure() {
        String text = ErrorReporter.getText(binding.searchInput);
        if (TextUtils.isEmpty(text)) {
            AppUtils.showFadingToast(self, "请输入要查询的历史人物姓名");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so in that case the keyboard step is skipped instead
        // of throwing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // The TaskRunnable gets this activity, the code 21 and the query text exactly as read from
        // the input.
        Thread thread = new Thread(new TaskRunnable(21, this, text));

        thread.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558550, null, false);
        // missingId is updated before each lookup, so it always holds the ID about to be checked.
        // For example, if the RecyclerView lookup returns null, the exception below names the
        // RecyclerView's resource.
        int missingId = 2131361955;
        // This view is only checked for presence and is not stored in the binding.
        if (ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if (ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    // The cast requires the layout root to be a CoordinatorLayout;
                                    // any other root type throws ClassCastException here.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);

                                    setContentView(root);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The color comes from a theme attribute, with Color.BLACK
                                    // passed as the default.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    BriviNorAdapter adapter1 = new BriviNorAdapter();
                                    // The adapter starts with an empty list, so the RecyclerView
                                    // has something to bind before any result exists.
                                    adapter1.items = new ArrayList();
                                    this.adapter = adapter1;
                                    binding.recyclerView.setAdapter(this.adapter);

                                    // Each BriviNorClickListener gets a different index: 0 for the
                                    // navigation icon, 1 for the second button and 2 for the first
                                    // button.
                                    binding.toolbar.setNavigationOnClickListener(new BriviNorClickListener(BriviNorActivity.this, DEFAULT_INDEX));
                                    binding.secondButton.setOnClickListener(new BriviNorClickListener(BriviNorActivity.this, 1));
                                    binding.firstButton.setOnClickListener(new BriviNorClickListener(BriviNorActivity.this, 2));

                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(BriviNorActivity.this, 25));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(BriviNorActivity.this, 19));

                                    // post queues the runnable on the UI thread, so it runs after
                                    // onCreate has finished the view setup and listener wiring
                                    // above.
                                    binding.searchInput.post(new BriviNorSearchRunnable(BriviNorActivity.this, DEFAULT_INDEX));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so any code that touches binding afterwards sees null.
        binding = null;
    }
    /**
     * A Handler on the main looper, which any thread can use to post work onto the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_INDEX = 0;

}
