/*
 * Shows a tabbed wallpaper browser: four fragments in a ViewPager, each with its own tab title.
 * onCreate checks four required views and makes the toolbar the action bar. It then fills the
 * fragments and titles lists in parallel and hands both to a DownloadPagerAdapter before linking
 * the TabLayout. The up arrow closes the screen, and the search menu item opens CalraTixActivity.
 */
package com.elderex.toolbox.functions.wallpaper;

import views.ViewFinder;

import app.ThemedActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;

import app.account.DialogBinding;

import java.util.ArrayList;

import app.wallpaper.CategoryFragment;
import app.wallpaper.EmptyPageChangeListener;
import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.WallpaperListFragment;
import app.wallpaper.WallpaperListFragment2;

import app.dispatch6.DownloadPagerAdapter;

public class WallpaperActivity extends ThemedActivity {

    public DialogBinding binding;
    /**
     * fragments and titles are parallel lists: entry i of each describes the same tab, so entries
     * must be added in pairs.
     */
    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558708, null, false);
        // Holds the ID being checked at each step, so the exception below names the first view
        // that is missing.
        int missingId = 2131361955;
        // The app bar is only checked for presence; it is not kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131364274;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364274);
            if (tabLayout != null) {
                missingId = 2131364469;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    missingId = 2131364854;
                    ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, 2131364854);
                    if (viewPager != null) {
                        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                        binding = new DialogBinding(rootLayout, tabLayout, toolbar, viewPager, 21);
                        setContentView(rootLayout);

                        // 设置Toolbar
                        setSupportActionBar((MaterialToolbar) binding.toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setDisplayShowHomeEnabled(true);
                        }

                        // 初始化ViewPager和Tab
                        fragments.add(new CategoryFragment());
                        // Tabs appear in the order they are added, left to right: 分类, 最新, 最热,
                        // Unsplash.
                        titles.add("分类");
                        fragments.add(new WallpaperListFragment2());
                        titles.add("最新");
                        fragments.add(new WallpaperListFragment());
                        titles.add("最热");
                        fragments.add(new TopicPhotosFragment());
                        titles.add("Unsplash");

                        // 使用FragmentManager创建适配器
                        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                        // The adapter is set on the pager before setupWithViewPager, because the
                        // TabLayout builds its tabs from the pager's adapter.
                        androidx.viewpager.widget.PagerAdapter tpAdapter = new DownloadPagerAdapter(fm, fragments, titles);
                        ((ViewPager) binding.viewPager).setAdapter(tpAdapter);
                        ((TabLayout) binding.tabLayout).setupWithViewPager((ViewPager) binding.viewPager);
                        ((ViewPager) binding.viewPager).addOnPageChangeListener(new EmptyPageChangeListener());
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear.
        getMenuInflater().inflate(2131689521, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow turned on in onCreate.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_search) {
            Intent intent = new Intent(this, CalraTixActivity.class);
            startActivity(intent);
            return true;
        }

        // Other items get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
