/*
 * Searches movie lines by keyword and shows the results in pages. onCreate binds the search input,
 * two image buttons, the toolbar and a load-more RecyclerView. It wraps a MultiTypeAdapter in a
 * MixedListAdapter that adds the list's footer. onSearch validates the input, resets page to 1,
 * stores the keyword and calls queryMovies. That method sets loading, shows either a dialog or the
 * footer spinner, and runs a TelriLorLoader on a new thread. The listeners all hold this activity
 * and share page, keyword, nextPage and loading through its fields.
 */
package com.elderex.toolbox.functions.telrilor;

import app.listeners.MultiTypeAdapter;

import app.telrilor.TelriLorClickListener;

import app.telrilor.TelriLorLoader;

import app.adapter3.MixedListAdapter;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.util.ActivityBrowserBinding;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.listing.PagingScrollListener;

import app.mivivan.ActivityTextWatcher;

import app.listeners.SearchEditorActionListener;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;
import android.content.Context;

public class TelriLorActivity extends ThemedActivity {

    public static final int defaultCode = 0;
    public ActivityBrowserBinding binding;
    public MixedListAdapter wrapperAdapter;
    public MultiTypeAdapter dataSource;
    /**
     * Page of the current search. onSearch resets it to 1 for each new keyword.
     */
    public int page = 1;
    /**
     * The last keyword that passed validation in onSearch. Starts empty until the first search.
     */
    public String keyword = "";
    public int nextPage = 1;
    /**
     * Set to true by queryMovies. Nothing in this class sets it back to false.
     */
    public boolean loading = false;
    /**
     * Main-looper handler, for returning work from the loader thread to the UI.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558595, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton clearButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (clearButton != null) {
                missingId = 2131362255;
                ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (backButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    this.binding = new ActivityBrowserBinding(root, clearButton, backButton, recyclerView, searchInput, toolbar);
                                    setContentView(root);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();

                                    ((loadMoreRecyclerView) binding.recyclerView).setup(this, (CoordinatorLayout) binding.coordinator);
                                    ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                    // dataSource holds the row data in its items list.
                                    // wrapperAdapter is what the RecyclerView actually displays,
                                    // with the footer added.
                                    MultiTypeAdapter lineAdapter = new MultiTypeAdapter(7, false);
                                    lineAdapter.items = new ArrayList<>();
                                    this.dataSource = lineAdapter;
                                    this.wrapperAdapter = new MixedListAdapter(lineAdapter);
                                    // The footer comes from the load-more view itself, so its
                                    // loading state and the wrapper's footer row are the same
                                    // view.
                                    this.wrapperAdapter.setFooter(((loadMoreRecyclerView) this.binding.recyclerView).getFooter());
                                    ((loadMoreRecyclerView) binding.recyclerView).setAdapter(this.wrapperAdapter);
                                    ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new TelriLorClickListener(this, 0));
                                    ((ImageButton) binding.backButton).setOnClickListener(new TelriLorClickListener(this, 1));
                                    ((ImageButton) binding.clearButton).setOnClickListener(new TelriLorClickListener(this, 2));
                                    ((loadMoreRecyclerView) binding.recyclerView).addOnScrollListener(new PagingScrollListener(this, 1));

                                    ((TextInputEditText) binding.searchInput).addTextChangedListener(new ActivityTextWatcher(this, 12));
                                    ((TextInputEditText) binding.searchInput).setOnEditorActionListener(new SearchEditorActionListener(this, 9));
                                    ((TextInputEditText) binding.searchInput).requestFocus();
                                    // requestFocus runs first because showSoftInput works on the
                                    // view that has focus.
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput((TextInputEditText) binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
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
        throw new NullPointerException(message);
    }

    /**
     * loadMore chooses the feedback. A new search (false) shows a blocking dialog; a further page
     * (true) shows the list footer's spinner. For example, onSearch calls queryMovies(1,
     * "keyword", false), which opens the dialog.
     */
    public final void queryMovies(int pageNumber, String query, boolean loadMore) {
        this.loading = true;
        if (!loadMore) {
            DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        } else {
            ((loadMoreRecyclerView) binding.recyclerView).showLoading();
        }
        // The loader gets the query, the page number and the loadMore flag, so it knows which
        // request to make and which kind of indicator to close.
        new Thread(new TelriLorLoader(this, query, pageNumber, loadMore)).start();
    }

    /**
     * Ignores empty input, so a blank search leaves page, keyword and the list unchanged.
     */
    public final void onSearch() {
        String searchKeyword = ErrorReporter.getTextValue((TextInputEditText) binding.searchInput);
        if (TextUtils.isEmpty(searchKeyword)) {
            AppUtils.showFadingToast(self, "请输入要查询的电影台词");
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.searchInput).getWindowToken(), 0);
        }
        ((TextInputEditText) binding.searchInput).clearFocus();
        // A new search always starts at page 1. For example, after reaching page 3 for one
        // keyword, searching another sends page 1. nextPage is not reset here.
        this.page = 1;
        this.keyword = searchKeyword;
        // Always a fresh query (loadMore false), so the blocking dialog is shown rather than the
        // footer.
        queryMovies(1, searchKeyword, false);
    }

}
