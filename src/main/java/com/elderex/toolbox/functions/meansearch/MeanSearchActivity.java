/*
 * Shows a search screen that sends the typed text to a background task. onCreate inflates the
 * layout and checks that each required child view exists. It then wraps the views in a
 * CarInfoBinding, colours the status bar, installs an empty MultiTypeAdapter, and wires the
 * toolbar, buttons, query text and input field to listener objects that each receive this
 * activity. startSearch reads the input and rejects empty text. It then hides the keyboard, shows
 * a loading dialog and runs a TaskRunnable carrying the query on a new thread. binding, adapter
 * and handler are public fields those helper objects can reach; onDestroy drops the binding.
 */
package com.elderex.toolbox.functions.meansearch;

import app.mivivan.ActivityTextWatcher;

import app.task.TaskRunnable;

import app.listeners.MultiTypeAdapter;

import app.binding.CarInfoBinding;

import app.ThemedActivity;

import app.tasks.MeanSearchClickListener;

import app.listeners.SearchEditorActionListener;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import app.report.ErrorReporter;

import app.ui3.DialogManager;

import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class MeanSearchActivity extends ThemedActivity {

    /**
     * Holds the looked-up views; it is null until onCreate finishes its lookups and again after
     * onDestroy.
     */
    public CarInfoBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Bound to the main looper, so Runnables posted here run on the UI thread even when posted
     * from the search thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Placed in queryText during onCreate, before the user types anything.
     */
    public String defaultQuery = "现代文";

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        View view = getLayoutInflater().inflate(2131558589, null, false);
        // missingId is set to each view's ID just before that view is looked up. When a lookup
        // returns null, the exception at the end names the first absent view, and later IDs are
        // never checked.
        int missingId = 2131361955;
        // The AppBarLayout and the ConstraintLayout are only checked for presence; neither is kept
        // in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362228);
            if (clearButton != null) {
                missingId = 2131362255;
                ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362255);
                if (searchButton != null) {
                    missingId = 2131362256;
                    TextView queryText = (TextView) ViewBindings.findChildViewById(view, 2131362256);
                    if (queryText != null) {
                        missingId = 2131363123;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131363123) != null) {
                            missingId = 2131363945;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363945);
                            if (recyclerView != null) {
                                missingId = 2131364076;
                                TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131364076);
                                if (searchInput != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        // The inflated root itself is cast, so the layout's top
                                        // element must be a CoordinatorLayout or this throws
                                        // ClassCastException.
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        binding = new CarInfoBinding(root, clearButton, searchButton, queryText,
                                                recyclerView, searchInput, toolbar);
                                        setContentView(root);

                                        // 设置沉浸式状态栏
                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                        // The status bar colour comes from the theme's
                                        // appBackground attribute, with Color.BLACK passed as the
                                        // default value.
                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, R.attr.appBackground, Color.BLACK);
                                        // init applies the parameters already set on the bar
                                        // params, so the colour must be assigned before this call.
                                        immersionBar.init();

                                        // 设置RecyclerView
                                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                        adapter = new MultiTypeAdapter(1, false);
                                        // The adapter starts with an empty list, so the
                                        // RecyclerView shows no rows until items are added.
                                        adapter.items = new ArrayList<>();
                                        binding.recyclerView.setAdapter(adapter);

                                        
                                        binding.queryText.setText(defaultQuery);

                                        
                                        // All four view listeners share one class; only the
                                        // integer passed alongside this activity tells them apart.
                                        binding.toolbar.setNavigationOnClickListener(new MeanSearchClickListener(this, 0));
                                        binding.searchButton.setOnClickListener(new MeanSearchClickListener(this, 1));
                                        binding.clearButton.setOnClickListener(new MeanSearchClickListener(this, 2));
                                        binding.queryText.setOnClickListener(new MeanSearchClickListener(this, 3));

                                        
                                        // The text watcher and the editor-action listener watch
                                        // the same input field, and both get this activity.
                                        binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 4));
                                        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

                                        
                                        // Focus is requested first so the soft keyboard has a
                                        // target; SHOW_IMPLICIT is only a request, which the
                                        // system may ignore.
                                        binding.searchInput.requestFocus();
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                        // Returning here skips the exception below, which is
                                        // reached only when some lookup above returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 开始搜索
     */
    public final void startSearch() {
        String query = ErrorReporter.getText(binding.searchInput);
        // TextUtils.isEmpty is true for null and for zero-length text; either case shows the toast
        // and starts no search.
        if (TextUtils.isEmpty(query)) {
            AppUtils.showFadingToast(self, "请输入要查询的含义");
            return;
        }

        
        // The keyboard is closed and focus cleared before the loading dialog appears, so no
        // keyboard is up while the query runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        // 显示加载对话框
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");


        // The query runs on a fresh Thread, off the UI thread; TaskRunnable receives 28, this
        // activity and the query text.
        new Thread(new TaskRunnable(28, this, query)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // From here on, any callback that reads binding gets null.
        this.binding = null;
    }

    
    public static final int DEFAULT_REQUEST_CODE = 0;

}
