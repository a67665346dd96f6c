/*
 * Builds a tabbed screen: once the tab layout, toolbar and ViewPager2 are found, it installs the
 * toolbar as the action bar, gives the pager a PagerFragmentAdapter, and links tabs to pages
 * through a TabLayoutMediator. The action bar then receives a menu whose action view, if it is a
 * Spinner, is filled from a string-array resource and starts at selectedTab.
 */
package com.elderex.toolbox.functions.taltario;


import com.google.android.material.tabs.TabLayoutMediator;
import app.binding.TabPagerAltBinding;

import views.ViewFinder;

import app.ThemedActivity;

import app.taltario.SelectionListener;

import app.nav.ClickHandler;

import app.menstrual.ui.PagerFragmentAdapter;

import util.ActivityCallback;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;

import java.util.ArrayList;

public class TaltaRioActivity extends ThemedActivity {

    public TabPagerAltBinding binding;
    public final String[] tabTitles = new String[]{"沪金", "伦敦金"};
    public final ArrayList items = new ArrayList();
    public static final int INITIAL_INDEX = 0;
    /**
     * Initial Spinner position used by onCreateOptionsMenu; 1 selects the second entry of the
     * gold_types array.
     */
    public int selectedTab = 1;



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing the binding after destroy drops this activity's references to its views.
        binding = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558541, null, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view not found.
        int missingId = 2131364271;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(root, 2131364271);
        if (tabLayout != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
            if (toolbar != null) {
                missingId = 2131364854;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(root, 2131364854);
                if (viewPager != null) {
                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                    binding = new TabPagerAltBinding(rootLayout, tabLayout, toolbar, viewPager);
                    setContentView(rootLayout);

                    // 设置 Toolbar
                    setSupportActionBar(binding.toolbar);
                    binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 15));

                    // 设置 ViewPager2
                    binding.viewPager.setAdapter(new PagerFragmentAdapter(this, this, 1));
                    // The pager's adapter has to be set first, because attach() throws
                    // IllegalStateException when the ViewPager2 has no adapter.
                    new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                            new ActivityCallback(this, 20)).attach();
                    return;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单并设置 Spinner
        getMenuInflater().inflate(R.menu.gold_history, menu);
        MenuItem item = menu.findItem(R.id.action_gold_type);
        // If the item is missing or its action view is not a Spinner, the menu is still shown
        // without the Spinner setup.
        if (item != null) {
            View actionView = item.getActionView();
            if (actionView instanceof Spinner) {
                Spinner spinner = (Spinner) actionView;
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                        this, R.array.gold_types, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setSelection(selectedTab); // 设置默认选中值
                spinner.setOnItemSelectedListener(new SelectionListener(this, 0));
            }
        }
        // Returning true makes the inflated menu display.
        return true;
    }

}
