/*
 * Lets the user check a website by domain: onCreate inflates a search layout, confirms that each
 * required view exists, builds the binding, colours the status bar, attaches an empty list adapter
 * and wires click, text-change and editor-action listeners, then focuses the input with the soft
 * keyboard. queryWeight passes the input text on without stripping any scheme, prefix or path,
 * hides the keyboard, shows a loading dialog and hands the text to WebsiteQueryTask on a new
 * thread. The main-looper handler is a route back to the UI thread, and onDestroy clears the
 * binding.
 */
package com.elderex.toolbox.functions.website;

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

import app.report.ErrorReporter;
import app.theme2.CommonUtils;
import app.textwatch.TextChangeListener;
import app.search.SearchEditorActionListener;
import views.ViewFinder;

import java.util.ArrayList;

import app.jaltara.WebsiteQueryTask;
import app.website.WeightClickListener;

public class WebsiteWeightActivity extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;

    public SearchListBinding binding;
    /**
     * Created in onCreate with an empty item list before it is attached to the RecyclerView.
     */
    public MultiTypeAdapter adapter;
    /**
     * Runs posted work on the UI thread, while the query itself runs on a separate thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is cast below and becomes the content view.
        View view = getLayoutInflater().inflate(2131558720, null, false);
        // Id of the first required view that could not be found
        int missingId = 2131361955;
        // Each lookup first moves missingId to the id it checks, so a null result falls through
        // with missingId naming the failed view; the AppBarLayout and ConstraintLayout are checked
        // but not stored.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363959;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363959);
                        if (recyclerView != null) {
                            missingId = 2131364087;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364087);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    // The layout root must be a CoordinatorLayout, or this cast
                                    // throws ClassCastException.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(root);

                                    // The colour must be placed in the bar params before init(),
                                    // which is what applies it.
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    int barColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.getBarParams().statusBarColor = barColor;
                                    immersionBar.init();

                                    // 初始化RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    // Shows zero rows until items are added to its list.
                                    MultiTypeAdapter newAdapter = new MultiTypeAdapter(27, false);
                                    newAdapter.items = new ArrayList<>();
                                    adapter = newAdapter;
                                    binding.recyclerView.setAdapter(newAdapter);

                                    // The same listener class handles navigation and both buttons,
                                    // each instance built with a different int.
                                    binding.toolbar.setNavigationOnClickListener(new WeightClickListener(this, 0));
                                    binding.secondButton.setOnClickListener(new WeightClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new WeightClickListener(this, 2));

                                    // 设置搜索监听
                                    binding.searchInput.addTextChangedListener(new TextChangeListener(this, 10));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 24));

                                    // 自动聚焦并弹出输入法
                                    binding.searchInput.requestFocus();
                                    // Runs after requestFocus so the keyboard targets the input; a
                                    // null service simply skips the keyboard.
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
        // Only reached when one of the lookups above returned null.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    public final void queryWeight() {

        // 获取输入的域名
        String domain = ErrorReporter.getText(binding.searchInput);
        // Null and zero-length text both count as empty, so either shows a prompt and starts no
        // query.
        if (TextUtils.isEmpty(domain)) {
            AppUtils.showFadingToast(self, "请输入域名");
            return;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding the keyboard and clearing focus before the dialog leaves the input inactive
        // during the query.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();

        // 显示加载中
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // 使用WebsiteQueryTask进行查询
        Thread queryThread = new Thread(new WebsiteQueryTask(2, this, domain));
        // The dialog is already showing, so it is visible for the whole time the task runs off the
        // UI thread.
        queryThread.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // From here binding is null; queryWeight dereferences it unchecked, so it must only be
        // called while the activity is alive.
        binding = null;
    }
}
