/*
 * Looks up a place name the user types. onCreate checks seven views, puts the root and five of
 * them into a SearchListBinding, colours the status bar, attaches an empty list adapter and wires
 * the toolbar, buttons and input listeners before focusing the input and asking for the keyboard.
 * startSearch rejects an empty keyword, hides the keyboard, shows the shared loading dialog and
 * passes the keyword unchanged to an ActionTask on a new thread. The main-looper handler and the
 * adapter are public fields reachable by holders of this activity.
 */
package com.elderex.toolbox.functions.placesearch;

import app.ThemedActivity;

import app.binding.SearchListBinding;

import app.listeners.MultiTypeAdapter;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import app.ui3.DialogManager;

import app.dispatch8.ActionTask;

import app.placesearch.PlaceSearchClickListener;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import app.report.ErrorReporter;

import views.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import android.content.Context;

public class PlaceSearchActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread regardless of the
     * posting thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void startSearch() {
        String keyword = ErrorReporter.textOf(this.binding.searchInput);
        // Both null and "" count as empty here, and either ends the call with a toast before any
        // work starts.
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showFadingToast(this.self, "请输入要查询的地名");
            return;
        }
        // Unlike a URL, the keyword gets no prefix or other change; the keyboard is hidden and
        // focus cleared before the loading dialog appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
        this.binding.searchInput.clearFocus();
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // The keyword travels with this activity into an ActionTask on a new thread, keeping the
        // lookup off the main thread.
        new Thread(new ActionTask(6, this, keyword)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is cast to CoordinatorLayout only once all seven
        // lookups pass.
        View root = getLayoutInflater().inflate(2131558623, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(root, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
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
                                    // The AppBarLayout and ConstraintLayout are only checked for
                                    // presence; the root and the remaining five views go into the
                                    // binding in this order.
                                    this.binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The third argument is MEASURED_STATE_MASK, the int
                                    // 0xFF000000, which is opaque black.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(this.self, 2130969791, ViewCompat.MEASURED_STATE_MASK);
                                    immersionBar.init();
                                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    // An empty ArrayList is set before the adapter is attached, so
                                    // the RecyclerView starts with zero rows.
                                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(19, false);
                                    multiTypeAdapter.items = new ArrayList<>();
                                    this.adapter = multiTypeAdapter;
                                    this.binding.recyclerView.setAdapter(multiTypeAdapter);
                                    // The same PlaceSearchClickListener class serves three
                                    // controls, told apart by 0 for toolbar navigation, 1 for the
                                    // second button and 2 for the first.
                                    this.binding.toolbar.setNavigationOnClickListener(new PlaceSearchClickListener(this, 0));
                                    this.binding.secondButton.setOnClickListener(new PlaceSearchClickListener(this, 1));
                                    this.binding.firstButton.setOnClickListener(new PlaceSearchClickListener(this, 2));
                                    this.binding.searchInput.addTextChangedListener(new FunctionTextWatcher(this, 16));
                                    this.binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 8));
                                    // Focus comes first because the soft keyboard attaches to the
                                    // focused view; with SHOW_IMPLICIT the system may decline to
                                    // show it.
                                    this.binding.searchInput.requestFocus();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(this.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that returned null, and getResourceName expands it to
        // package:type/entry form.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing binding releases the view tree; any later read of binding gets null.
        this.binding = null;
    }
}
