/*
 * Builds a search screen and sends the entered text to a background task. onCreate inflates the
 * layout and checks each required child view in turn, throwing if any is absent. It then wraps the
 * found views in a SearchListBinding, colours the status bar, attaches a MultiTypeAdapter over an
 * empty list, wires listeners to the toolbar, both buttons and the input, and opens the keyboard
 * on the focused input. searchWord rejects empty text with a toast; otherwise it hides the
 * keyboard, shows a loading dialog and runs a UiTask with the text on a new thread.
 */
package com.elderex.toolbox.functions.galtazo;

import app.listeners.MultiTypeAdapter;

import app.tasks.UiTask;

import app.binding.SearchListBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import app.mivivan.ActivityTextWatcher;

import app.listeners.SearchEditorActionListener;

import galtazo.GaltaZoClickListener;

import app.report.ErrorReporter;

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

public class GaltaZoActivity extends ThemedActivity {
    /**
     * Holds the views found in onCreate and is set to null in onDestroy, so searchWord and
     * anything else that reads it must run between those two callbacks.
     */
    public SearchListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * Tied to the main looper, so work posted through it runs on the UI thread even when it is
     * posted from the thread started in searchWord.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理View引用（如果有必要）
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and no attachment, so the root is free to be cast and passed to
        // setContentView below.
        View view = getLayoutInflater().inflate(2131558660, null, false);
        // Always holds the ID currently being looked up, so when a lookup fails the exception
        // below names that view; if the app bar is found but the first button is not, it is
        // 2131362228 at the throw.
        int missingId = 2131361955;
        // The app bar and constraint layout are only checked for presence; neither is stored in
        // the binding.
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
                                    // The root must be a CoordinatorLayout, or this cast throws
                                    // ClassCastException.
                                    CoordinatorLayout layout = (CoordinatorLayout) view;
                                    binding = new SearchListBinding(layout, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    setContentView(layout);

                                    // 状态栏
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The colour comes from a theme attribute, with black as the
                                    // fallback, and is set before init() so that init applies it.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();
                                    // 初始化RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    adapter = new MultiTypeAdapter(2, false);
                                    // The list starts empty, so the RecyclerView shows no rows
                                    // until items are added.
                                    adapter.items = new ArrayList<>();

                                    binding.recyclerView.setAdapter(adapter);
                                    // The toolbar and both buttons each get their own instance of
                                    // one listener class, told apart only by the integer passed
                                    // with this activity.
                                    binding.toolbar.setNavigationOnClickListener(new GaltaZoClickListener(this, 0));
                                    binding.secondButton.setOnClickListener(new GaltaZoClickListener(this, 1));
                                    binding.firstButton.setOnClickListener(new GaltaZoClickListener(this, 2));
                                    // 添加监听器
                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 5));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 3));
                                    // 自动聚焦到搜索输入框
                                    binding.searchInput.requestFocus();

                                    // 弹出输入法
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    // getSystemService can return null, so the keyboard is only
                                    // requested when a manager exists.
                                    if (imm != null) {
                                        // SHOW_IMPLICIT is a request rather than a forced show, so
                                        // the system may leave the keyboard closed.
                                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Returning here is the only way past the nested checks
                                    // without reaching the throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException itself if the ID is not a known
        // resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void searchWord() {
        String text = ErrorReporter.m(binding.searchInput);
        // isEmpty is true only for null or zero length, so input such as "  " passes and is sent
        // to the task.
        if (TextUtils.isEmpty(text)) {
            AppUtils.showFadingToast(self, "请输入要查询的网络流行语");
        } else {
            // The keyboard is hidden only after the text passes the check, so an empty search
            // leaves it open for typing.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            }
            binding.searchInput.clearFocus();
            DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

            // Each accepted call starts a separate thread, so two quick searches run two tasks at
            // once.
            new Thread(new UiTask(1, this, text)).start();
        }
    }


}
