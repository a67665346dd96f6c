/*
 * Lets the user enter a domain name and start a lookup for it on a background thread. onCreate
 * inflates the layout and checks that every required child view is present, throwing if one is
 * absent. It then builds the binding, colours the status bar, attaches an empty list adapter,
 * wires the toolbar, both image buttons and the search field to listeners, and opens the keyboard.
 * query reads the field, rejects empty input with a toast, hides the keyboard, shows a loading
 * dialog and passes the text to an ActionTask on a new thread. The binding is the state query
 * relies on, and onDestroy clears it.
 */
package com.elderex.toolbox.functions.icprecord;

import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.binding.SearchListBinding;

import app.listeners.MultiTypeAdapter;

import app.listeners.SearchEditorActionListener;

import app.pdfconvert.ActionTask;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.report.ErrorReporter;

import ui.icprecord.IcpRecordClickListener;

import views.ViewFinder;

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
import android.content.Context;

public class IcpRecordActivity extends ThemedActivity {
    /**
     * Assigned once in onCreate after every lookup succeeds, and set back to null in onDestroy.
     * query dereferences it without a null check, so query may only run between those two calls.
     */
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so any runnable posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void query() {
        String text = ErrorReporter.getText(this.binding.searchInput);
        // TextUtils.isEmpty is true for both null and "". Only that case is rejected, so input
        // made only of spaces passes and is sent on.
        if (TextUtils.isEmpty(text)) {
            AppUtils.showFadingToast(this.self, "请输入要查询的域名");
            return;
        }
        // getSystemService may return null, hence the check. Hiding with the field's own window
        // token closes the keyboard that was opened for that field.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
        this.binding.searchInput.clearFocus();
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // The lookup runs on its own thread so the UI thread stays free while the loading dialog
        // is shown. Nothing in this method dismisses that dialog.
        new Thread(new ActionTask(4, this, text)).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and without attaching, so the tree is only put on screen by
        // setContentView once every lookup below has passed.
        View view = getLayoutInflater().inflate(2131558554, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131361955;
        // The AppBarLayout here and the ConstraintLayout further down are only checked for
        // presence; neither is passed into the binding.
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
                                    // The inflated root must itself be a CoordinatorLayout, or
                                    // this cast throws ClassCastException.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    this.binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(rootLayout);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The resolved colour is written into the bar parameters
                                    // before init() is called, because init() is what applies
                                    // those parameters to the window.
                                    int color = CommonUtils.resolveIntAttr(this.self, 2130969791, Color.BLACK);
                                    immersionBar.getBarParams().statusBarColor = color;
                                    immersionBar.init();
                                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    this.adapter = new MultiTypeAdapter(12, false);
                                    // The adapter is given an empty list before it is attached, so
                                    // the list view starts with zero rows instead of reading an
                                    // unset list.
                                    this.adapter.items = new ArrayList<>();
                                    this.binding.recyclerView.setAdapter(this.adapter);
                                    // The same listener class serves the toolbar and both buttons;
                                    // the second argument (0, 1, 2) selects which behaviour each
                                    // instance runs.
                                    this.binding.toolbar.setNavigationOnClickListener(new IcpRecordClickListener(this, 0));
                                    this.binding.secondButton.setOnClickListener(new IcpRecordClickListener(this, 1));
                                    this.binding.firstButton.setOnClickListener(new IcpRecordClickListener(this, 2));
                                    this.binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 26));
                                    this.binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 20));
                                    // Focus is requested before showSoftInput, because the input
                                    // method shows the keyboard for the view that holds focus.
                                    // SHOW_IMPLICIT marks the request as not explicitly asked for
                                    // by the user.
                                    this.binding.searchInput.requestFocus();
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.showSoftInput(this.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the app bar is found but the
        // first ImageButton is not, missingId still holds 2131362228, and getResourceName turns
        // that id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases this activity's references to the view tree once it is
        // destroyed.
        this.binding = null;
    }
}
