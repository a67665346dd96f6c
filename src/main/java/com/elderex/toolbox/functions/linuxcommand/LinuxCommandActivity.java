/*
 * Search screen for Linux commands. onCreate inflates the layout and checks each required child
 * view in a fixed order. It wraps the views in a SearchListBinding, wires the toolbar, both
 * buttons, a text watcher and a keyboard-action listener, then focuses the input with the keyboard
 * raised. runQuery reads the keyword and rejects empty input with a toast. It then hides the
 * keyboard, shows a loading dialog and hands the keyword to a TaskRunnable on a new thread. The
 * adapter and the main-looper handler are public fields, and onDestroy sets binding to null.
 */
package com.elderex.toolbox.functions.linuxcommand;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.binding.SearchListBinding;

import app.iplocation.listeners.TaskRunnable;

import app.linuxcommand.LinuxCommandClickListener;

import app.listeners.MultiTypeAdapter;

import app.search.SearchEditorActionListener;

import app.textwatch.TextChangeListener;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class LinuxCommandActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize ViewBinding
        View view = getLayoutInflater().inflate(2131558581, null, false);
        // missingId is updated before each lookup, so at the first null it holds that view's ID.
        // Later views are not checked.
        int missingId = 2131361955;
        // The app bar and the constraint layout are only checked for presence and are not kept.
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
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(root);

                                    // Setup immersive status bar
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The status bar colour comes from a theme attribute lookup,
                                    // and init() applies it.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, android.graphics.Color.BLACK);
                                    immersionBar.init();

                                    // Setup RecyclerView
                                    binding.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
                                    // The list starts empty, so the recycler shows no rows at
                                    // first.
                                    adapter = new MultiTypeAdapter(24, false);
                                    adapter.items = new ArrayList<>();
                                    binding.recyclerView.setAdapter(adapter);

                                    // Setup toolbar
                                    binding.toolbar.setNavigationOnClickListener(new LinuxCommandClickListener(LinuxCommandActivity.this, 0));

                                    // The same listener class serves the toolbar and both buttons;
                                    // the second argument, 0, 1 or 2, tells them apart.
                                    binding.secondButton.setOnClickListener(new LinuxCommandClickListener(LinuxCommandActivity.this, 1));

                                    binding.firstButton.setOnClickListener(new LinuxCommandClickListener(LinuxCommandActivity.this, 2));

                                    // Setup search input text change listener
                                    binding.searchInput.addTextChangedListener(new TextChangeListener(LinuxCommandActivity.this, 5));

                                    // Setup search input action listener
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(LinuxCommandActivity.this, 21));

                                    // Auto focus and show keyboard
                                    binding.searchInput.requestFocus();
                                    // The service can be null, so the keyboard request is guarded.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        // SHOW_IMPLICIT is only a request; the system may leave
                                        // the keyboard hidden.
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown with the resource name of the first required view that could not be found.
        throw new NullPointerException(message);
    }

    /**
     * Runs on the UI thread; only the query itself is moved off it.
     */
    public final void runQuery() {
        String keyword = ErrorReporter.getText(binding.searchInput);

        // isEmpty is true for null or "", but a keyword of only spaces passes through to the
        // query.
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showFadingToast(self, "请输入要查询的Linux命令");
            return;
        }

        // Hide keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for a plain hide using the input's window token.
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }

        // Remove focus from search input
        binding.searchInput.clearFocus();

        // Show loading
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // Run query in background
        new Thread(new TaskRunnable(17, LinuxCommandActivity.this, keyword)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // From here on, anything reading binding, including work still running on a query thread,
        // sees null.
        binding = null;
    }
}
