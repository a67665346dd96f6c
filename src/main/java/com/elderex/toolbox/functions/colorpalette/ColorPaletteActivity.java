/*
 * Builds a palette screen with a horizontal strip of seven fixed colors above a two-tab pager.
 * onCreate inflates the layout and looks up four required child views in turn, throwing if any is
 * absent. It then wraps them in the binding, whose primary, secondary, tertiary and quaternary
 * fields are cast back to the list, tab layout, toolbar and pager. The color list is shared with
 * the strip's adapter, and one fragment is made per tab title before the pager and tab mediator
 * are attached; the up button finishes the activity.
 */
package com.elderex.toolbox.functions.colorpalette;

import com.google.android.material.tabs.TabLayoutMediator;
import app.ThemedActivity;

import app.adapter2.MultiTypeAdapter;

import app.color.ListItemState;
import app.color.ColorListFragment;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

import app.menstrual.ui.PagerFragmentAdapter;

import app.dispatch4.ListenerDispatcher;


import java.util.ArrayList;

public class ColorPaletteActivity extends ThemedActivity {

    public DialogManager binding;
    /**
     * Order matters: the title at index i goes to fragments[i] under the "color_type" argument
     * key, so adding a title here adds a fragment.
     */
    public final String[] tabTitles = new String[]{"中国传统色", "日本传统色"};
    public ColorListFragment[] fragments;

    public MultiTypeAdapter colorAdapter;
    /**
     * Raw list of ListItemState entries; this same instance becomes the adapter's items, and it is
     * filled before the adapter is attached.
     */
    public final ArrayList colors = new ArrayList<>();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view holder after teardown; any code that reads binding after this point sees
        // null.
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558480, null, false);
        // missingId is updated before each lookup, so a null result leaves it naming that view;
        // e.g. a null tab layout leaves missingId at the tab layout ID, and the toolbar and pager
        // IDs are never assigned.
        int missingId = 2131362439;
        RecyclerView colorList = (RecyclerView) ViewFinder.findChildViewById(root, 2131362439);
        if (colorList != null) {
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            missingId = 2131364271;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(root, 2131364271);
            if (tabLayout != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                if (toolbar != null) {
                    missingId = 2131364858;
                    ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(root, 2131364858);
                    if (pager != null) {
                        // Only reached when all four lookups succeed; the casts on primary,
                        // secondary, tertiary and quaternary below rely on this argument order.
                        binding = new DialogManager(rootLayout, colorList, tabLayout, toolbar, pager, 8);
                        setContentView(rootLayout);
                        setSupportActionBar((Toolbar) binding.tertiary);

                        // Non-null here because setSupportActionBar was just given the toolbar, so
                        // setDisplayHomeAsUpEnabled shows the arrow handled in
                        // onOptionsItemSelected.
                        var bar = getSupportActionBar();
                        bar.setDisplayHomeAsUpEnabled(true);
                        bar.setTitle("配色大全");

                        colors.add(new ListItemState(Color.parseColor("#FF4444")));
                        colors.add(new ListItemState(Color.parseColor("#FF8800")));
                        colors.add(new ListItemState(Color.parseColor("#FFBB33")));
                        colors.add(new ListItemState(Color.parseColor("#99CC00")));
                        colors.add(new ListItemState(Color.parseColor("#33B5E5")));
                        colors.add(new ListItemState(Color.parseColor("#FF99CC")));
                        colors.add(new ListItemState(Color.parseColor("#AA66CC")));

                        ((RecyclerView) binding.primary).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.primary).getContext(), RecyclerView.HORIZONTAL, false));
                        // The strip lays out horizontally and non-reversed, so colors run left to
                        // right in insertion order; the adapter receives this activity as both
                        // extra and host and reads the shared colors list directly.
                        colorAdapter = new MultiTypeAdapter(5);
                        colorAdapter.extra = this;
                        colorAdapter.items = colors;
                        colorAdapter.host = this;
                        ((RecyclerView) binding.primary).setAdapter(colorAdapter);

                        // 初始化 fragments 数组
                        fragments = new ColorListFragment[tabTitles.length];
                        // Fills one fragment per title, e.g. index 1 gets the second title as
                        // "color_type"; the array is complete before the pager adapter, which is
                        // given this activity, is set.
                        for (int i = 0; i < tabTitles.length; i++) {
                            ColorListFragment fragment = new ColorListFragment();
                            Bundle args = new Bundle();
                            args.putString("color_type", tabTitles[i]);
                            fragment.setArguments(args);
                            fragments[i] = fragment;
                        }

                        ((ViewPager2) binding.quaternary).setAdapter(new PagerFragmentAdapter(this, this, 12));
                        // Scroll bars and overscroll glow are turned off on the pager and on its
                        // first child, which ViewPager2 uses as its internal RecyclerView; the
                        // null check skips that step when no child exists.
                        ViewPager2 viewPager = (ViewPager2) binding.quaternary;
                        viewPager.setVerticalScrollBarEnabled(false);
                        viewPager.setHorizontalScrollBarEnabled(false);
                        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
                        if (rv != null) {
                            rv.setVerticalScrollBarEnabled(false);
                            rv.setHorizontalScrollBarEnabled(false);
                            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        }
                        // attach() requires the pager adapter to be set already, which is why this
                        // step comes last; the ListenerDispatcher is the mediator's tab
                        // configuration strategy.
                        new TabLayoutMediator((TabLayout) binding.secondary, (ViewPager2) binding.quaternary,
                                new ListenerDispatcher(this, 1)).attach();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it closes the screen and reports
        // the event handled, while other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
