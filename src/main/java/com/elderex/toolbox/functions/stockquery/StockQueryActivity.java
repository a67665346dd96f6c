/*
 * Lets the user enter stock codes and run a query. onCreate checks that each required view exists,
 * builds a SearchListBinding, tints the status bar from a theme attribute, attaches an empty
 * MultiTypeAdapter to the RecyclerView, wires listeners on the toolbar, both image buttons and the
 * search field, and opens the keyboard on that field. queryStock reads the field, rejects an empty
 * entry with a toast, dismisses the keyboard, shows a loading dialog, then runs a UiTask on a new
 * thread with the text. binding lives from onCreate to onDestroy, and queryStock reads it
 * unchecked.
 */
package com.elderex.toolbox.functions.stockquery;

import app.ThemedActivity;
import app.binding.SearchListBinding;
import app.ui3.DialogManager;
import app.listeners.MultiTypeAdapter;
import app.listeners.SearchEditorActionListener;
import app.stock.StockQueryClickListener;
import app.tasks.UiTask;
import app.text.EditTextUtil;
import app.theme2.CommonUtils;
import app.util.AppUtils;
import views.ViewFinder;
import app.mivivan.ActivityTextWatcher;

import android.content.Context;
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

import java.util.ArrayList;

/**
 * 股票查询 Activity
 */
public class StockQueryActivity extends ThemedActivity {
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Tied to the main looper, so anything posted to it runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558664, null, false);
        // Tracks the ID under check so a failed lookup reports the first missing view. The
        // AppBarLayout and ConstraintLayout are checked for presence only and aren't kept in the
        // binding.
        int viewId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            viewId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                viewId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    viewId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        viewId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            viewId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                viewId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);

                                    // 状态栏颜色取自主题属性
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // Color.BLACK goes in as the last argument with the attribute
                                    // ID. The result is written into the bar params before init(),
                                    // which is when ImmersionBar applies them.
                                    int barColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.getBarParams().statusBarColor = barColor;
                                    immersionBar.init();

                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    MultiTypeAdapter newAdapter = new MultiTypeAdapter(4, false);
                                    // A fresh ArrayList is set before the adapter is attached, so
                                    // the list starts empty but not null.
                                    newAdapter.items = new ArrayList<>();
                                    adapter = newAdapter;
                                    binding.recyclerView.setAdapter(newAdapter);

                                    // One listener class serves navigation and both buttons, told
                                    // apart by 0, 1 and 2. The search field's text changes and
                                    // editor action get their own listeners.
                                    binding.toolbar.setNavigationOnClickListener(new StockQueryClickListener(this, 0));
                                    binding.secondButton.setOnClickListener(new StockQueryClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new StockQueryClickListener(this, 2));
                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 9));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 7));

                                    // Focus comes first because showSoftInput acts on the focused
                                    // view. SHOW_IMPLICIT is a request the system may decline, and
                                    // a null manager just skips it.
                                    binding.searchInput.requestFocus();
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * 查询股票
     */
    public final void queryStock() {
        // TextUtils.isEmpty is true only for null or zero length. If getText returns " ", that
        // entry passes this check and is sent on to the query.
        String stockCodes = EditTextUtil.getText(binding.searchInput);
        if (TextUtils.isEmpty(stockCodes)) {
            AppUtils.showFadingToast(self, "请输入要查询的股票代码");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token picks the window, and flags 0 hides the keyboard however it
            // was opened.
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        // The dialog is put up before the thread starts, so it is on screen before any query work
        // begins.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // Each call starts its own new thread running a UiTask with code 14, this activity and the
        // entered codes, which keeps that work off the UI thread.
        new Thread(new UiTask(14, this, stockCodes)).start();
    }
}
