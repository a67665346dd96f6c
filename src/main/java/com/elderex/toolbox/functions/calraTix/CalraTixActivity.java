/*
 * Runs an image-search screen. onCreate checks each required child view of the layout in turn and
 * wraps them in a HomeScreenBinding. It then wires a toolbar, a search field, three buttons and a
 * tab strip linked to a view pager; each listener object gets this activity and an action code.
 * The fragments list holds one browse page per pager position. The SearchCallback methods,
 * onActivityResult and onBackPressed all reach the visible page or its buttons through the pager's
 * current item, so they expect onCreate to have finished.
 */
package com.elderex.toolbox.functions.calraTix;

import app.ThemedActivity;

import app.binding.HomeScreenBinding;

import app.zaldenor.UiTaskRunnable;

import app.gallery.PicturePageChangeListener;

import app.search.SearchEditorActionListener;

import app.imageweb.BrowseFragment;
import search.SearchCallback;

import app.theme2.CommonUtils;

import app.report.ErrorReporter;

import views.ViewFinder;

import calratix.CalraTixClickListener;
import calratix.CalraTixPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 图片搜索Activity
 */
public class CalraTixActivity extends ThemedActivity implements SearchCallback {
    public static final int NONE = 0;

    /**
     * Set only at the end of a successful onCreate; every other method casts its fields back to
     * concrete view types and would fail while it is still null.
     */
    public HomeScreenBinding binding;
    /**
     * One BrowseFragment per pager position, indexed by the pager's current item; onCreate refills
     * this same list object rather than assigning a new one.
     */
    public final ArrayList<BrowseFragment> fragments = new ArrayList<>();

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Enabling shows the button bound as nameInput at full opacity; disabling blocks clicks and
     * also fades it to 0.3 alpha so the state is visible.
     */
    @Override
    public final void setNextEnabled(boolean enabled) {
        ((MaterialButton) binding.nameInput).setEnabled(enabled);
        ((MaterialButton) binding.nameInput).setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * Same pattern as setNextEnabled, applied to the button bound as actionButton.
     */
    @Override
    public final void setPrevEnabled(boolean enabled) {
        ((MaterialButton) binding.actionButton).setEnabled(enabled);
        ((MaterialButton) binding.actionButton).setAlpha(enabled ? 1.0f : 0.3f);
    }

    @Override
    public final void notifyCurrentFragment() {
        // The range check keeps get() from throwing when the pager position has no matching entry,
        // such as while the list is still empty.
        if (((ViewPager) binding.avatarImage).getCurrentItem() >= 0 && ((ViewPager) binding.avatarImage).getCurrentItem() < fragments.size()) {
            BrowseFragment fragment = fragments.get(((ViewPager) binding.avatarImage).getCurrentItem());
        }
    }

    /**
     * Before each lookup, missingId is set to the id about to be checked, so the first null drops
     * out of the nested ifs to the throw at the end carrying that id. Only when every lookup
     * succeeds does the method bind, style the bars, wire listeners, build the pages and return
     * early.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached, so the root is handed to setContentView
        // itself further down.
        View view = getLayoutInflater().inflate(2131558620, null, false);
        int missingId = 2131362026;
        // This container and the FrameLayout checked below are only tested for presence; neither
        // is passed into the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362026) != null) {
            missingId = 2131362152;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362152);
            if (firstButton != null) {
                missingId = 2131362185;
                MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362185);
                if (secondButton != null) {
                    missingId = 2131362205;
                    MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362205);
                    if (thirdButton != null) {
                        missingId = 2131362629;
                        View divider = ViewFinder.findChildViewById(view, 2131362629);
                        if (divider != null) {
                            missingId = 2131362738;
                            EditText searchInput = (EditText) ViewFinder.findChildViewById(view, 2131362738);
                            if (searchInput != null) {
                                missingId = 2131362898;
                                if ((FrameLayout) ViewFinder.findChildViewById(view, 2131362898) != null) {
                                    // The layout root itself must be a ConstraintLayout, otherwise
                                    // this cast throws ClassCastException instead of the
                                    // missing-view error.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364274);
                                    if (tabLayout != null) {
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            ViewPager pager = (ViewPager) ViewFinder.findChildViewById(view, 2131364871);
                                            if (pager != null) {
                                                // The rest of the class reads the pager as
                                                // binding.avatarImage and the three buttons as
                                                // switchToggle, actionButton and nameInput (browser, previous, next).
                                                binding = new HomeScreenBinding(root, firstButton, secondButton, thirdButton,
                                                        divider, searchInput, tabLayout, toolbar, pager);
                                                setContentView(root);
                                                ImmersionBar bar = ImmersionBar.with(this);
                                                // Whatever the locals are named, the colour resolved
                                                // here (fallback -1) is stored as the navigation bar
                                                // colour and the one resolved two lines below as the
                                                // status bar colour.
                                                int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
                                                bar.getBarParams().navigationBarColor = statusBarColor;
                                                // Dark status bar icons are requested only outside
                                                // dark mode so they stay readable on a light bar;
                                                // the same flag and 0.2F go to
                                                // ErrorReporter.applyNavigationBar just after.
                                                bar.statusBarDarkFont(!darkMode, 0.2F);
                                                int navigationBarColor = CommonUtils.resolveIntAttr(self, 2130968659, -1);
                                                bar.getBarParams().statusBarColor = navigationBarColor;
                                                ErrorReporter.applyNavigationBar(bar, !darkMode, 0.2F);

                                                ((Toolbar) binding.tagChip).setNavigationOnClickListener(new CalraTixClickListener(this, 3));
                                                // 主搜索框
                                                ((EditText) binding.rootView).setOnEditorActionListener(new SearchEditorActionListener(this, 6));
                                                ((MaterialButton) binding.switchToggle).setOnClickListener(new CalraTixClickListener(this, 0));
                                                ((MaterialButton) binding.actionButton).setOnClickListener(new CalraTixClickListener(this, 1));
                                                ((MaterialButton) binding.nameInput).setOnClickListener(new CalraTixClickListener(this, 2));
                                                ((TabLayout) binding.emailInput).setupWithViewPager((ViewPager) binding.avatarImage);
                                                ((ViewPager) binding.avatarImage).addOnPageChangeListener(new PicturePageChangeListener(this, 2));

                                                // Cleared first so a repeated onCreate does not
                                                // stack extra pages. After a restore the list takes
                                                // the pages the fragment manager rebuilt, which the
                                                // pager shows and the search loads, in the order it
                                                // added them; else four new ones. Every page starts
                                                // on about:blank.
                                                fragments.clear();
                                                for (Fragment page : getSupportFragmentManager().getFragments()) {
                                                    if (page instanceof BrowseFragment) {
                                                        fragments.add((BrowseFragment) page);
                                                    }
                                                }
                                                if (fragments.isEmpty()) {
                                                    fragments.add(new BrowseFragment("about:blank"));
                                                    fragments.add(new BrowseFragment("about:blank"));
                                                    fragments.add(new BrowseFragment("about:blank"));
                                                    fragments.add(new BrowseFragment("about:blank"));
                                                }
                                                ((ViewPager) binding.avatarImage).setOffscreenPageLimit(fragments.size());
                                                // With the offscreen limit just set to the page
                                                // count (four when freshly built), no page is torn
                                                // down when switching tabs. The adapter is set only
                                                // after the list is filled, because the pager
                                                // queries its adapter as soon as setAdapter runs.
                                                CalraTixPagerAdapter pagerAdapter=new CalraTixPagerAdapter(this, getSupportFragmentManager(), 0);
                                                ((ViewPager) binding.avatarImage).setAdapter(pagerAdapter);
                                                // 初始焦点处理
                                                ((EditText) binding.rootView).requestFocus();
                                                ((EditText) binding.rootView).postDelayed(new UiTaskRunnable(this, 1), 300L);
                                                // Before returning, focus goes to the search field
                                                // and a task with code 1 is posted on it to run 300
                                                // ms later, after onCreate has finished.
                                                return;
                                            }
                                            // For the last three views the id is recorded after
                                            // the failed check instead of before it, which yields
                                            // the same message at the throw.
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
                    }
                }
            }
        }
        // Reached only when a required view was not found; for example, if the toolbar lookup
        // returns null, missingId holds the toolbar's id and the message carries its resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Results go only to the page currently shown; other pages never see them, and an out-of-range
     * position drops the result after the base class has handled it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int selectedTab = ((ViewPager) binding.avatarImage).getCurrentItem();
        if (selectedTab >= 0 && selectedTab < fragments.size()) {
            fragments.get(selectedTab).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The visible page gets the first chance. If its handleBackPress returns true, the press is
     * consumed here; otherwise the default back behaviour runs, which normally finishes the
     * activity.
     */
    @Override
    public final void onBackPressed() {
        int selectedTab = ((ViewPager) binding.avatarImage).getCurrentItem();
        if (selectedTab >= 0 && selectedTab < fragments.size()) {
            if (fragments.get(selectedTab).handleBackPress()) return;
        }
        super.onBackPressed();
    }
}
