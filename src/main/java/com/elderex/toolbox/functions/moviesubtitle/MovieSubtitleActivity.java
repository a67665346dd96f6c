/*
 * Lets the user type a movie name or keyword and starts a background subtitle search, with results
 * shown in a load-more list. onCreate checks the required child views, builds the binding, and
 * sets up the status bar colour and the adapters. It also wires the toolbar, search button, clear
 * button and edit text to listeners that each receive this activity. searchSubtitles needs that
 * binding: it reads the keyword, hides the keyboard, opens a loading dialog and hands the keyword
 * to a SubtitleSearchRunnable on a new thread. mainHandler is tied to the main looper, so anything
 * posted to it runs on the UI thread.
 */
package com.elderex.toolbox.functions.moviesubtitle;

import app.adapter3.MixedListAdapter;

import views.ViewFinder;

import adapter.HarmonyAdapter;

import com.google.android.material.color.MaterialColors;

import text.TextUtil;

import tasks.SubtitleSearchRunnable;

import databinding.ActivityMovieSubtitleBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import watchers.SearchTextWatcher;

import common.CarSearchEditorActionListener;

import clicklisteners.MovieSubtitleClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.UiHelpers;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

public class MovieSubtitleActivity extends ThemedActivity {

    /**
     * Mode number given to the toolbar's MovieSubtitleClickListener; the search and clear buttons
     * get 1 and 2 from the same listener class.
     */
    public static final int initialValue = 0;

    /**
     * Set only once every required view is found in onCreate; searchSubtitles dereferences it and
     * so must not run before that.
     */
    public ActivityMovieSubtitleBinding binding;
    /**
     * Holds the result items, starting as an empty list; it is never set on the list directly but
     * reached through loadMoreAdapter.
     */
    public HarmonyAdapter resultAdapter;
    /**
     * Wraps resultAdapter and carries the recycler view's footer; this wrapper is the adapter the
     * list actually uses.
     */
    public MixedListAdapter loadMoreAdapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Needs binding to be set by onCreate, because the keyword comes from binding.searchEditText.
     */
    public final void searchSubtitles() {
        String keyword = TextUtil.getText(binding.searchEditText);
        // TextUtils.isEmpty treats both null and "" as empty, so either returns here, before the
        // keyboard, dialog or thread are touched.
        if (TextUtils.isEmpty(keyword)) {
            UiHelpers.showToast(context, "请输入电影名称或关键词");
            return;
        }

        // getSystemService can return null, so the keyboard is hidden only when a manager is
        // available; flag 0 requests no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        }
        binding.searchEditText.clearFocus();
        // The loading dialog is opened here and not dismissed anywhere in this class.
        DialogManager.getInstance().showLoadingDialog(this, "正在搜索字幕...");

        // The search runs off the UI thread; the runnable gets mode 15, this activity and the
        // trimmed-or-raw keyword exactly as TextUtil returned it.
        new Thread(new SubtitleSearchRunnable(15, this, keyword)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent (null, false), so the root can be cast to CoordinatorLayout and
        // passed straight to setContentView.
        View view = getLayoutInflater().inflate(2131558601, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361955;
        // This view and the one at 2131363149 are only checked for presence; neither is stored in
        // the binding.
        if (ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362237;
            ImageButton clearButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362237);
            if (clearButton != null) {
                missingId = 2131362264;
                ImageButton searchButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362264);
                if (searchButton != null) {
                    missingId = 2131363149;
                    if (ViewFinder.findChildViewById(view, 2131363149) != null) {
                        missingId = 2131363977;
                        loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, 2131363977);
                        if (recyclerView != null) {
                            missingId = 2131364109;
                            TextInputEditText searchEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364109);
                            if (searchEditText != null) {
                                missingId = 2131364507;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364507);
                                if (toolbar != null) {
                                    // Reached only when all seven lookups succeeded; the inflated
                                    // root itself is the CoordinatorLayout.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    binding = new ActivityMovieSubtitleBinding(rootLayout, clearButton, searchButton, recyclerView, searchEditText, toolbar);
                                    setContentView(rootLayout);
                                    // The layout is 60秒早报's too, whose toolbar and views start shown: this
                                    // screen shows its own instead.
                                    toolbar.setVisibility(View.VISIBLE);
                                    ((View) recyclerView.getParent()).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.loginFormBinding2Toolbar).setVisibility(View.GONE);
                                    ((View) view.findViewById(R.id.homeRecyclerView2).getParent()).setVisibility(View.GONE);
                                    // The status bar takes the colour of a theme attribute,
                                    // falling back to opaque black when the attribute does not
                                    // resolve.
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    int statusBarColor = MaterialColors.getColor(context, 2130969791, 0xFF000000);
                                    immersionBar.getBarParams().statusBarColor = statusBarColor;
                                    immersionBar.init();

                                    // The custom recycler view is initialised with this activity
                                    // and the root layout before its layout manager and adapter
                                    // are set.
                                    binding.recyclerView.init(this, binding.rootLayout);
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                                    // The adapter starts with an empty items list and a reference
                                    // back to this activity, and is then wrapped so the footer can
                                    // be appended.
                                    HarmonyAdapter adapter = new HarmonyAdapter(4);
                                    adapter.items = new ArrayList<>();
                                    adapter.activity = this;
                                    resultAdapter = adapter;
                                    loadMoreAdapter = new MixedListAdapter(resultAdapter);
                                    loadMoreAdapter.setFooter(binding.recyclerView.getFooter());
                                    binding.recyclerView.setAdapter(loadMoreAdapter);

                                    // One listener class serves all three controls, told apart by
                                    // the integer: 0 for navigation, 1 for search, 2 for clear.
                                    binding.toolbar.setNavigationOnClickListener(new MovieSubtitleClickListener(this, initialValue));
                                    binding.searchButton.setOnClickListener(new MovieSubtitleClickListener(this, 1));
                                    binding.clearButton.setOnClickListener(new MovieSubtitleClickListener(this, 2));
                                    // The text watcher and the editor-action listener likewise
                                    // receive this activity plus their own mode numbers, 24 and
                                    // 19.
                                    binding.searchEditText.addTextChangedListener(new SearchTextWatcher(this, 24));
                                    binding.searchEditText.setOnEditorActionListener(new CarSearchEditorActionListener(this, 19));
                                    // Focus is requested before showSoftInput, because the
                                    // keyboard attaches to the focused field; SHOW_IMPLICIT means
                                    // the request was not made explicitly by the user.
                                    binding.searchEditText.requestFocus();

                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Returning here skips the throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
