/*
 * Builds a search screen with a text field, a toolbar and tabs over a ViewPager of two
 * ImageSearchFragment pages. onCreate inflates the layout and looks up six views in turn, throwing
 * a NullPointerException that names the first missing one. Five of those views, plus the root, go
 * into a DownloadSession. It then colors the system bars from theme attributes with ImmersionBar
 * and wires the toolbar, the editor action and the tabs. Next it fills fragments with the two
 * pages, sets the pager adapter, requests focus on the input and posts a TaskRunnable to run 300
 * ms later.
 */
package com.elderex.toolbox.functions.emojiSearch;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.download2.DownloadSession;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import click.ClickHandler;

import java.util.ArrayList;

import app.imagesearch2.ImageSearchFragment;
import app.search.SearchEditorActionListener;
import app.dispatch9.TaskRunnable;
import app.theme2.CommonUtils;
import calratix.CalraTixPagerAdapter;
import views.ViewFinder;

public class EmojiSearchActivity extends ThemedActivity {
    public static final int SEARCH_FLAG = 0;

    public static final int DEFAULT_TAB = 0;
    public DownloadSession session;
    /**
     * Pages for the pager; each onCreate clears and refills it.
     */
    public final ArrayList fragments = new ArrayList();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558517, null, false);
        // 逐个查找子视图，缺失时按其 ID 抛出异常
        int missingId = 2131362629;
        View headerView = ViewFinder.findChildViewById(view, 2131362629);
        if (headerView != null) {
            // For the first three lookups, missingId is set before each one; for the last three,
            // it is set in the branch that fails. Either way, the message names the first view
            // found missing.
            missingId = 2131362738;
            EditText searchInput = (EditText) ViewFinder.findChildViewById(view, 2131362738);
            if (searchInput != null) {
                missingId = 2131362898;
                // This view is only checked for presence and is not stored.
                if ((FrameLayout) ViewFinder.findChildViewById(view, 2131362898) != null) {
                    // The cast assumes the root of the inflated layout is a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364274);
                    if (tabLayout != null) {
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, 2131364871);
                            if (viewPager != null) {
                                // The later calls read the views back from the session by casting:
                                // holder as the toolbar, state as the search input, list as the
                                // tabs and view as the pager.
                                this.session = new DownloadSession(root, headerView, searchInput, tabLayout, toolbar, viewPager);
                                this.setContentView(root);
                                ImmersionBar immersionBar = ImmersionBar.with(this);
                                // Both bar colors are resolved from theme attributes through
                                // CommonUtils.resolveIntAttr, with -1 passed as the third
                                // argument.
                                int color = CommonUtils.resolveIntAttr(this.self, 2130969679, -1);
                                immersionBar.getBarParams().navigationBarColor = color;
                                // Dark status-bar icons are requested only when darkMode is off.
                                immersionBar.statusBarDarkFont(!this.darkMode, 0.2F);
                                color = CommonUtils.resolveIntAttr(this.self, 2130968659, -1);
                                immersionBar.getBarParams().statusBarColor = color;
                                ErrorReporter.applyBarStyle(immersionBar, !this.darkMode, 0.2F);
                                ((Toolbar) this.session.holder).setNavigationOnClickListener(new ClickHandler(this, 26));
                                ((EditText) this.session.state).setOnEditorActionListener(new SearchEditorActionListener(this, 18));
                                ((TabLayout) this.session.list).setupWithViewPager((ViewPager) this.session.view);
                                ArrayList fragmentList = this.fragments;
                                // Cleared so the list always holds exactly the two pages: after
                                // a restore the ones the fragment manager rebuilt, which the pager
                                // shows, in the order it added them; else two new ones.
                                fragmentList.clear();
                                // Only ImageSearchFragment instances the fragment manager already
                                // holds are taken; fragments of any other type are ignored.
                                for (Fragment page : this.getSupportFragmentManager().getFragments()) {
                                    if (page instanceof ImageSearchFragment) {
                                        fragmentList.add(page);
                                    }
                                }
                                // If none were found, the two pages are created with the flag
                                // false first and true second, and that sets their order in the
                                // list.
                                if (fragmentList.isEmpty()) {
                                    fragmentList.add(new ImageSearchFragment(false));
                                    fragmentList.add(new ImageSearchFragment(true));
                                }
                                ((ViewPager) this.session.view).setOffscreenPageLimit(2);
                                ((ViewPager) this.session.view).setAdapter(new CalraTixPagerAdapter(this, this.getSupportFragmentManager(), 2));
                                ((EditText) this.session.state).requestFocus();
                                ((EditText) this.session.state).postDelayed(new TaskRunnable(this, 13), 300L);
                                // The success path ends here and skips the throw below.
                                return;
                            }
                            // For the last three lookups, missingId is set only in these failing
                            // branches.
                            missingId = 2131364871;
                        } else {
                            missingId = 2131364469;
                        }
                    } else {
                        missingId = 2131364274;
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns false on every call, whatever darkMode or any other state this screen holds.
     */
    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }
}
