package com.elderex.toolbox.main.library.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import app.ThemedActivity;
import app.adapter.ResponseHandler;
import app.adapter3.MixedListAdapter;
import app.calorie.MultiTypeAdapter;
import app.config.ApiUrls;
import app.list.ListScrollListener;
import app.nav.ClickHandler;
import app.theme2.CommonUtils;
import http.HttpClient;

/**
 * The websites one user has posted, opened from the user ranking with the "userId" extra. The
 * list is paged: ResponseHandler kind 7 fills websiteList (the same list as posts), moves page on
 * and sets hasMore; RankUpdateRunnable shows the result; ListScrollListener kind 5 asks for the
 * next page at the end of the list.
 */
public class UserPostActivity extends ThemedActivity implements SwipeRefreshLayout.OnRefreshListener {
    public UserPostBinding binding;
    public MultiTypeAdapter adapter;
    public final Handler handler = new Handler();
    public final ArrayList<Website> websiteList = new ArrayList<>();
    public final ArrayList<Website> posts = websiteList;
    public String userId;
    public int page = 1;
    public boolean hasMore = true;

    /**
     * loadMore false restarts at page 1 with the refresh spinner (unless the first-load progress
     * bar shows); true asks for the current page, which ResponseHandler has already moved on.
     */
    public void loadPosts(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            binding.recyclerView.showLoadMore();
        }
        String url = ApiUrls.userCollectListUrl + "?userId=" + userId + "&page=" + page;
        HttpClient.getInstance().get(url, new ResponseHandler(this, 7, loadMore));
    }

    @Override
    public void onRefresh() {
        loadPosts(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserPostBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        userId = getIntent().getStringExtra("userId");

        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 29));
        binding.recyclerView.setup(self, (android.view.ViewGroup) binding.rootLayout);
        binding.recyclerView.setLayoutManager(new baseLinearLayoutManager());
        adapter = new MultiTypeAdapter(this, websiteList);
        MixedListAdapter concatAdapter = new MixedListAdapter(adapter);
        concatAdapter.setFooter(binding.recyclerView.getFooter());
        binding.recyclerView.setAdapter(concatAdapter);
        binding.recyclerView.addOnScrollListener(new ListScrollListener(this, 5));

        binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(self, 2130970033, Color.BLUE));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.progressBar.setVisibility(View.VISIBLE);
        loadPosts(false);
    }
}
