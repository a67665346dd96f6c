/*
 * Builds a search screen with a RecyclerView list. onCreate inflates a layout, finds its required
 * views in a fixed order, wraps them in a SearchListBinding and throws if any view is missing. It
 * sets up a linear list with a MultiTypeAdapter on an empty list, attaches listeners to the
 * toolbar, both buttons and the input field, and asks for the keyboard at once. startSearch
 * follows the same sequence as WordDictionaryActivity: it validates the input, hides the keyboard
 * and shows a loading dialog before running a UiTask with the query on a new thread.
 */
package com.elderex.toolbox.functions.wordsearch;

import app.ThemedActivity;

import app.binding.SearchListBinding;

import app.listeners.MultiTypeAdapter;
import app.listeners.SearchEditorActionListener;

import app.report.ErrorReporter;

import search.SearchClickListener;

import app.tasks.UiTask;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import app.util.AppUtils;

import views.ViewFinder;

import app.mivivan.ActivityTextWatcher;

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

public class WordSearchActivity extends ThemedActivity {

    /**
     * Created in onCreate and given a fresh empty ArrayList as its items before it is attached to
     * the RecyclerView.
     */
    public MultiTypeAdapter adapter;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Typed holder for the six views kept by onCreate; null before that and again after onDestroy.
     */
    public SearchListBinding binding;
    public static final int DEFAULT_INT = 0;

    public final void startSearch() {
        String query = ErrorReporter.getText(this.binding.searchInput);

        // Only null or zero-length input is rejected; text made only of spaces is still sent to
        // the task.
        if (TextUtils.isEmpty(query)) {
            AppUtils.showToast(self, "请输入要查询的词条");
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
        this.binding.searchInput.clearFocus();

        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");

        // The task runs off the UI thread and receives this activity and the raw query text.
        new Thread(new UiTask(17, this, query)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that its root can be set as the content view.
        View view = getLayoutInflater().inflate(2131558726, null, false);
        // Tracks the view ID being looked up, reported if it is missing
        int missingId = 2131361955;
        // Uses the same missingId chain as WordDictionaryActivity: each lookup records its ID
        // first, so a null result falls through to the throw naming that view. The AppBarLayout
        // and ConstraintLayout are only checked for presence.
        if ((AppBarLayout) ViewFinder.findView(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findView(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findView(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findView(view, 2131363123) != null) {
                        missingId = 2131363945;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText input = (TextInputEditText) ViewFinder.findView(view, 2131364076);
                            if (input != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    // The binding is created, and the content view set, only after
                                    // all seven lookups succeed.
                                    binding = new SearchListBinding(rootLayout, firstButton, secondButton, recyclerView, input, toolbar);
                                    setContentView(rootLayout);

                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    int barColor = CommonUtils.resolveIntAttr(self, 2130969791, -16777216);
                                    immersionBar.getBarParams().statusBarColor = barColor;
                                    immersionBar.init();

                                    // Configure RecyclerView
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    // items is replaced with a new empty list right after
                                    // construction and before setAdapter, so the RecyclerView
                                    // starts with that list attached.
                                    adapter = new MultiTypeAdapter(5, false);
                                    adapter.items = new ArrayList<>();
                                    binding.recyclerView.setAdapter(adapter);

                                    // Configure Toolbar
                                    binding.toolbar.setNavigationOnClickListener(new SearchClickListener(this, 0));

                                    // Buttons
                                    binding.secondButton.setOnClickListener(new SearchClickListener(this, 1));
                                    // secondButton gets listener 1 and firstButton gets listener
                                    // 2, the reverse of their field order.
                                    binding.firstButton.setOnClickListener(new SearchClickListener(this, 2));

                                    // Input Listeners
                                    binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 10));
                                    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 8));

                                    // Auto focus
                                    binding.searchInput.requestFocus();
                                    // Unlike WordDictionaryActivity, which posts a delayed
                                    // FocusRunnable, this shows the soft keyboard directly with
                                    // SHOW_IMPLICIT, marking the request as not made directly by
                                    // the user; a null service just skips it.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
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
        // Reached only from a failed lookup; getResourceName supplies the missing view's name for
        // the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the views; startSearch needs binding and cannot run after this.
        this.binding = null;
    }
}
