/*
 * Hosts a tabbed pager of web pages used for image search, with a toolbar and a bottom bar of
 * buttons. onCreate binds the views by hand, colours the system bars, wires the clicks, and builds
 * or restores the BrowseFragment list before setting the pager's adapter. That list is the shared
 * state: back presses and activity results go to the entry at the pager's current index. The pages
 * call back through SearchCallback to enable or dim two of the bottom buttons.
 */
package com.elderex.toolbox.functions.imageSearch;

import app.ThemedActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import calratix.CalraTixPagerAdapter;

import search.SearchCallback;
import app.imageweb.BrowseFragment;
import search.SearchClickListener;

import java.util.ArrayList;

import app.typeloader.TypeDeserializer;

import app.gallery.PicturePageChangeListener;

import app.theme2.CommonUtils;

import views.ViewFinder;

import app.download.DownloadListener2;

public class ImageSearchActivity extends ThemedActivity implements SearchCallback {
    public static final int defaultTab = 0;
    /**
     * Indexed by the pager's current item; every lookup is range-checked because the list is empty
     * until onCreate fills it.
     */
    public final ArrayList<BrowseFragment> fragments = new ArrayList<>();
    public TypeDeserializer binding;

    @Override
    public final void setPrevEnabled(boolean enabled) {
        ((MaterialButton) binding.primary).setEnabled(enabled);
        ((MaterialButton) binding.primary).setAlpha(enabled ? 1.0f : 0.3f);
    }

    @Override
    public final void notifyCurrentFragment() {
        if (((ViewPager) binding.cache).getCurrentItem() >= 0 && ((ViewPager) binding.cache).getCurrentItem() < fragments.size()) {
            BrowseFragment fragment = fragments.get(((ViewPager) binding.cache).getCurrentItem());
        }
    }

    @Override
    public final void setNextEnabled(boolean canGoForward) {
        ((MaterialButton) binding.holder).setEnabled(canGoForward);
        ((MaterialButton) binding.holder).setAlpha(canGoForward ? 1.0f : 0.3f);
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the visible page receives the result; pages on other tabs get nothing even though
        // they stay alive, and an empty list or out-of-range index means no page gets it.
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = ((ViewPager) binding.cache).getCurrentItem();
        if (currentItem >= 0 && currentItem < fragments.size()) {
            fragments.get(currentItem).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // The range check comes first, so an empty list falls straight through to the default back
        // handling without touching a fragment.
        int currentItem = ((ViewPager) binding.cache).getCurrentItem();
        // The current page may consume the back press itself
        if (currentItem >= 0 && currentItem < fragments.size() && fragments.get(currentItem).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are found one at a time. Each lookup first stores its id in id, so when a view is
        // missing the chain falls through with that id and the exception at the end names it; for
        // example, a missing tabs view leaves id at R.id.tabs.
        View view = this.getLayoutInflater().inflate(2131558568, null, false);
        int id = R.id.bottom_bar;
        LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(view, id);

        if (bottomBar != null) {
            id = R.id.btn_browser;
            MaterialButton browserButton = (MaterialButton) ViewFinder.findChildViewById(view, id);

            if (browserButton != null) {
                id = R.id.btn_gallery;
                MaterialButton galleryButton = (MaterialButton) ViewFinder.findChildViewById(view, id);

                if (galleryButton != null) {
                    id = R.id.btn_next;
                    MaterialButton nextButton = (MaterialButton) ViewFinder.findChildViewById(view, id);

                    if (nextButton != null) {
                        id = R.id.divider;
                        View divider = ViewFinder.findChildViewById(view, id);

                        if (divider != null) {
                            id = R.id.divider1;
                            FrameLayout divider1 = (FrameLayout) ViewFinder.findChildViewById(view, id);

                            if (divider1 != null) {
                                // The inflated root itself must be a ConstraintLayout, or this
                                // cast throws.
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                id = R.id.tabs;
                                TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, id);

                                if (tabLayout != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);

                                    if (toolbar != null) {
                                        id = R.id.viewPager;
                                        ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, id);

                                        if (viewPager != null) {
                                            // divider1 must be present for this point to be
                                            // reached, but the binding holds only the root, the
                                            // three buttons, divider, tabs, toolbar and pager.
                                            this.binding = new TypeDeserializer(rootView, browserButton, galleryButton, nextButton, divider, tabLayout, toolbar, viewPager);
                                            this.setContentView(rootView);

                                            // The colour from the first theme attribute goes to
                                            // the navigation bar and the second to the status bar,
                                            // despite the variable names. Dark status font and
                                            // navigation icons are requested when the activity is
                                            // not in dark mode.
                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                            int statusBarColor = CommonUtils.resolveIntAttr(this.self, 2130969679, -1);
                                            immersionBar.getBarParams().navigationBarColor = statusBarColor;
                                            immersionBar.statusBarDarkFont(!this.darkMode, 0.2f);
                                            int pastColor = CommonUtils.resolveIntAttr(this.self, 2130968659, -1);
                                            immersionBar.getBarParams().statusBarColor = pastColor;
                                            immersionBar.navigationBarDarkIcon(!this.darkMode, 0.2f);
                                            immersionBar.fitsSystemWindows(true);
                                            // init applies all the parameters set above, so it has
                                            // to come after them.
                                            immersionBar.init();

                                            new DownloadListener2(this);
                                            ((Toolbar) this.binding.listing).setNavigationOnClickListener(new SearchClickListener(this, 0));
                                            ((MaterialButton) this.binding.tertiary).setOnClickListener(new SearchClickListener(this, 1));
                                            ((MaterialButton) this.binding.holder).setOnClickListener(new SearchClickListener(this, 2));
                                            ((MaterialButton) this.binding.primary).setOnClickListener(new SearchClickListener(this, 3));

                                            ((TabLayout) this.binding.loader).setupWithViewPager((ViewPager) this.binding.cache);
                                            ((ViewPager) this.binding.cache).addOnPageChangeListener(new PicturePageChangeListener(this, 3));
                                            // Clearing first keeps the list from doubling if
                                            // onCreate runs again. After a restore the list takes
                                            // the pages the fragment manager rebuilt, which the
                                            // pager shows, in the order it added them; else the
                                            // order of the adds sets the tab order and the indices
                                            // used by back and result forwarding. The offscreen
                                            // limit of 10 is above the 4 pages, so every page stays
                                            // alive and keeps its loaded state when tabs change.
                                            fragments.clear();
                                            for (Fragment page : this.getSupportFragmentManager().getFragments()) {
                                                if (page instanceof BrowseFragment) {
                                                    fragments.add((BrowseFragment) page);
                                                }
                                            }
                                            if (fragments.isEmpty()) {
                                                fragments.add(new BrowseFragment("https://pic.sogou.com/pic/index.jsp?v=5"));
                                                fragments.add(new BrowseFragment("https://graph.baidu.com/pcpage/index?tpl_from=pc"));
                                                fragments.add(new BrowseFragment("https://saucenao.cn/?forceOutSide=true"));
                                                fragments.add(new BrowseFragment("https://st.so.com/?src=tab_www"));
                                            }
                                            ((ViewPager) this.binding.cache).setOffscreenPageLimit(10);
                                            ((ViewPager) this.binding.cache).setAdapter(new CalraTixPagerAdapter(this, this.getSupportFragmentManager(), 1));
                                            // The success path ends here; reaching the code below
                                            // means some required view was missing.
                                            return;
                                        }
                                        // Keeps id on the view that was not found; the other else
                                        // branches below do the same for their views.
                                        id = R.id.viewPager;
                                    } else {
                                        id = R.id.toolbar;
                                    }
                                } else {
                                    id = R.id.tabs;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message names the missing
        // view instead of showing a raw number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
