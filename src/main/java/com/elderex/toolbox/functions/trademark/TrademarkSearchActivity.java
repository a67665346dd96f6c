/*
 * Lets the user type a trademark name and start a search for it. onCreate inflates the layout,
 * checks that each required view exists, wraps the views in a SearchListBinding and wires the
 * toolbar, the two buttons and the search field to listeners built with this activity. search()
 * checks the keyword, hides the keyboard, shows a loading dialog and hands the keyword to an
 * ActionTask on a new thread. The binding is set in onCreate and cleared in onDestroy, so search()
 * has to run between those two calls.
 */
package com.elderex.toolbox.functions.trademark;

import app.listeners.MultiTypeAdapter;

import app.pdfconvert.ActionTask;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.trademark.TrademarkClickListener;

import app.ui3.DialogManager;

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

import java.util.ArrayList;
import android.content.Context;

public class TrademarkSearchActivity extends ThemedActivity {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_FLAG = 0;
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void search() {
        String keyword = app.report.ErrorReporter.readText(this.binding.searchInput);
        // TextUtils.isEmpty treats both null and "" as empty. Whitespace-only input such as "  "
        // passes this check and is searched as it stands.
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showFadingToast(self, "请输入要查询的商标名称");
            return;
        }
        // The keyboard is hidden before the loading dialog appears. If the input service is null,
        // the search still goes ahead.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
        this.binding.searchInput.clearFocus();
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // The query runs on a new thread rather than the UI thread. Each call starts another
        // thread, so two quick searches run at the same time.
        new Thread(new ActionTask(25, this, keyword)).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(2131558689, null, false);
        // id always holds the ID of the view being looked up, so the exception at the end names
        // the first one that is missing. For example, if the RecyclerView lookup returns null, id
        // is 2131363945 when control falls out of the nesting.
        int id = 2131361955;
        // The AppBarLayout and the ConstraintLayout are only checked for presence; the binding
        // does not keep them.
        if (((AppBarLayout) views.ViewFinder.findView(rootView, 2131361955)) != null) {
            id = 2131362228;
            ImageButton imageButton = (ImageButton) views.ViewFinder.findView(rootView, 2131362228);
            if (imageButton != null) {
                id = 2131362255;
                ImageButton imageButton2 = (ImageButton) views.ViewFinder.findView(rootView, 2131362255);
                if (imageButton2 != null) {
                    id = 2131363123;
                    if (((ConstraintLayout) views.ViewFinder.findView(rootView, 2131363123)) != null) {
                        id = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findView(rootView, 2131363945);
                        if (recyclerView != null) {
                            id = 2131364076;
                            TextInputEditText textInputEditText = (TextInputEditText) views.ViewFinder.findView(rootView, 2131364076);
                            if (textInputEditText != null) {
                                id = 2131364469;
                                MaterialToolbar materialToolbar = (MaterialToolbar) views.ViewFinder.findView(rootView, 2131364469);
                                if (materialToolbar != null) {
                                    // Reached only when all seven lookups succeed. The root is
                                    // cast to CoordinatorLayout, so a layout with another root
                                    // type throws ClassCastException here.
                                    this.binding = new SearchListBinding((CoordinatorLayout) rootView, imageButton, imageButton2, recyclerView, textInputEditText, materialToolbar);
                                    setContentView((View) (CoordinatorLayout) rootView);
                                    // Status bar color from the theme attribute
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The status bar colour comes from a theme attribute, with
                                    // -16777216 (opaque black, 0xFF000000) passed as the default.
                                    immersionBar.getBarParams().statusBarColor = app.theme2.CommonUtils.resolveIntAttr(self, 2130969791, -16777216);
                                    immersionBar.init();
                                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.binding.recyclerView.getContext()));
                                    this.adapter = new MultiTypeAdapter(14, false);
                                    // The adapter gets an empty item list before it is attached to
                                    // the RecyclerView.
                                    this.adapter.items = new ArrayList();
                                    this.binding.recyclerView.setAdapter(this.adapter);
                                    this.binding.toolbar.setNavigationOnClickListener(new TrademarkClickListener(this, 0));
                                    this.binding.firstButton.setOnClickListener(new TrademarkClickListener(this, 1));
                                    this.binding.secondButton.setOnClickListener(new TrademarkClickListener(this, 2));
                                    this.binding.searchInput.addTextChangedListener(new app.brateno.FunctionTextWatcher(this, 4));
                                    this.binding.searchInput.setOnEditorActionListener(new app.listeners.SearchEditorActionListener(this, 29));
                                    // The field takes focus and the keyboard is requested so the
                                    // user can type at once. SHOW_IMPLICIT lets the system decline
                                    // to show the keyboard.
                                    this.binding.searchInput.requestFocus();
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.showSoftInput(this.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                        return;
                                    }
                                    // Both paths return, so the throw below is reached only when a
                                    // lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set to null after super.onDestroy; search() reads binding, so it must not run after this
        // point.
        this.binding = null;
    }
}
