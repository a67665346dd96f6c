/*
 * Hosts a RankListFragment chosen by the "rank_list_mode" intent extra. onCreate checks the
 * fragment container and the toolbar and builds the binding. It maps the mode to a toolbar title,
 * an API key and a fallback search URL, then places the fragment in the container with the API key
 * and fallback URL as its arguments.
 */
package com.elderex.toolbox.functions.onlinetools;

import views.ViewFinder;

import app.ThemedActivity;

import tools.RankListFragment;

import dialogs.HarmonyDialogClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bindings.ActivityRankListBinding;

public class RankListActivity extends ThemedActivity {

    public static final int initialValue = 0;

    public ActivityRankListBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558642, null, false);
        int missingId = 2131362915;
        // The container is only checked for presence; the fragment is later placed into this same
        // id.
        if (ViewFinder.findChildViewById(view, 2131362915) != null) {
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364507);
            if (toolbar != null) {
                CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                binding = new ActivityRankListBinding(rootLayout, toolbar);
                setContentView(rootLayout);

                // May be null when the extra is absent; the constant.equals(mode) comparisons
                // below handle null without throwing.
                String mode = getIntent().getStringExtra("rank_list_mode");

                String title;
                String api;
                String fallback;
                if ("bilibili".equals(mode)) {
                    title = "B站热榜";
                    api = "bilibili1";
                    fallback = "https://search.bilibili.com/all?keyword=";
                } else if ("novel".equals(mode)) {
                    title = "百度小说榜";
                    api = "baidunovel";
                    fallback = "https://m.baidu.com/s?word=";
                } else {
                    title = "百度汽车榜";
                    api = "baiducar";
                    fallback = "https://m.baidu.com/s?word=";
                }

                binding.toolbar.setTitle(title);
                binding.toolbar.setNavigationOnClickListener(new HarmonyDialogClickListener(this, 17));

                FragmentManager fm = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction();
                Fragment df = new RankListFragment();
                Bundle args = new Bundle();
                args.putString("api", api);
                args.putString("fallback", fallback);
                df.setArguments(args);
                // replace removes any fragment already in the container, such as one restored
                // after recreation, so only one rank list is shown.
                tx.replace(2131362915, df);
                // commit is asynchronous, so the fragment is attached after onCreate returns
                // rather than immediately.
                tx.commit();
                return;
            }
            // Only reached when the toolbar lookup failed, so the message names the toolbar id
            // instead of the container.
            missingId = 2131364507;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
