/*
 * Shows the library's online website list with filter chips, a category list and paging.
 * onViewCreated builds the chip row, the category entries and both lists, attaches the refresh and
 * scroll listeners and makes the first request. loadWebsites is the single request path. The chip
 * listeners and the swipe refresh change the shared fields here and call it, passing false to
 * start again from page 1, while true appends the next page. The response goes to ResponseHandler
 * together with the loadMore flag.
 */
package app.library;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import app.text.UrlBuilder;
import app.GlideRequestFragment;
import app.adapter.ResponseHandler;
import app.adapter3.MixedListAdapter;
import app.binding.HomeScreenBinding;
import app.config.ApiUrls;
import app.listing.PagingScrollListener;
import app.theme2.CommonUtils;
import app.widget.holder.ComponentHolder;
import http.HttpClient;
import app.text.StringUtils;

public class WebsiteTabFragment extends GlideRequestFragment {
    public LibraryAdapter websiteAdapter;
    public HomeScreenBinding binding;
    public final Handler handler = new Handler();
    /**
     * Rows of the website list, read by LibraryAdapter kind 0; sortMode picks what each row's
     * third line shows.
     */
    public final ArrayList websites = new ArrayList();
    /**
     * The label fields hold the chip texts as shown, with 全部 for no filter, while websiteType and
     * subType hold the query values, empty for no filter.
     */
    public String sortLabel = "最多使用";
    public String categoryLabel = "全部";
    public String websiteType = "";
    public String subType = "";
    public String subTypeLabel = "全部";
    /**
     * 0, 1 or 2 as set by FilterChangeListener, and sent as the sort parameter.
     */
    public int sortMode = 0;
    /**
     * The last page requested: loadWebsites sets it to 1 for a fresh load and increments it before
     * a load-more request.
     */
    public int page = 0;
    public boolean loading = false;
    /**
     * Seeds the category list in this order; entry 0 starts selected and means no type filter.
     */
    public final String[] typeNames = {"全部", "日常", "查询", "文本", "转换", "计算", "图像", "视频", "音频", "加密", "开发", "其他"};
    /**
     * CategoryItem entries drawn by LibraryAdapter kind 1.
     */
    public final ArrayList categories = new ArrayList();
    public ComponentHolder chipBinding;

    public final void loadWebsites(boolean loadMore) {
        // Both query values start empty on every call, so a value left over from an earlier
        // request is not reused unless set again below.
        this.websiteType = "";
        this.subType = "";
        // The website type follows the selected entry of the category list
        for (CategoryItem categoryItem : (ArrayList<CategoryItem>) this.categories) {
            // If several entries are selected, the last one wins.
            if (categoryItem.selected) {
                this.websiteType = categoryItem.name;
            }
        }
        // 全部 means no filter, so it becomes an empty type and no websiteType parameter is sent.
        if (this.websiteType.equals("全部")) {
            this.websiteType = "";
        }
        if (!loadMore) {
            this.page = 1;
            // A fresh load shows the swipe spinner only when the full-screen progress bar is not
            // already visible, so only one indicator runs.
            if (((ProgressBar) this.binding.tagChip).getVisibility() != View.VISIBLE) {
                ((SwipeRefreshLayout) this.binding.avatarImage).setRefreshing(true);
            }
        } else {
            // Load-more moves to the next page first, so the request below asks for it: page 2
            // becomes 3, and the list footer shows its loading state.
            this.page++;
            ((loadMoreRecyclerView) this.binding.emailInput).showLoadingMore();
        }

        StringBuilder sb = new StringBuilder();

        sb.append(ApiUrls.websiteListUrl);
        sb.append("?page=");
        sb.append(this.page);
        sb.append("&sort=");

        // With default state the query starts ?page=1&sort=, and StringUtils.appendAndBuild adds
        // sortMode and the fromSystem text.
        String url = StringUtils.appendAndBuild(sb, this.sortMode, "&fromSystem=1");
        // The sub-type check is nested inside the type check, so a sub-type is sent only together
        // with a type.
        if (!this.websiteType.isEmpty()) {
            url = UrlBuilder.appendParam(url, "&websiteType=").append(this.websiteType).toString();
            if (!this.subType.isEmpty()) {
                url = UrlBuilder.appendParam(url, "&subType=").append(this.subType).toString();
            }
        }
        HttpClient.getInstance().get(url, new ResponseHandler(this, 5, loadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = HomeScreenBinding.inflateLoadMore(layoutInflater);
        return (ConstraintLayout) this.binding.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The chip row is inflated separately and is later installed as the website list's header.
        this.chipBinding = ComponentHolder.inflate(getLayoutInflater());
        ((Chip) this.chipBinding.tertiary).setVisibility(View.GONE);
        ((Chip) this.chipBinding.primary).setText(this.sortLabel);
        ((Chip) this.chipBinding.secondary).setVisibility(View.GONE);

        ((Chip) this.chipBinding.primary).setOnClickListener(new ChipClickListener(this, 0));
        ((Chip) this.chipBinding.tertiary).setOnClickListener(new ChipClickListener(this, 1));
        ((Chip) this.chipBinding.secondary).setOnClickListener(new ChipClickListener(this, 2));

        // One CategoryItem per type name; the first, 全部, is then marked selected so the first
        // request has no type filter.
        for (String str : this.typeNames) {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.name = str;
            this.categories.add(categoryItem);
        }
        ((CategoryItem) this.categories.get(0)).selected = true;
        ((RecyclerView) this.binding.actionButton).setLayoutManager(new LinearLayoutManager(((RecyclerView) this.binding.actionButton).getContext()));
        // LibraryAdapter kind 1 draws the category list in the actionButton recycler.
        LibraryAdapter adapter = new LibraryAdapter(this, 1);
        ((RecyclerView) this.binding.actionButton).setAdapter(adapter);
        loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) this.binding.emailInput;
        ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.rootView;

        recyclerView.setup(this.activity, constraintLayout);
        ((SwipeRefreshLayout) this.binding.avatarImage).setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, Color.BLUE));
        // Landscape uses a two-column grid, portrait a single column.
        if (android.support.v4.media.session.UiHelpers.isLandscape(this.activity)) {
            LinearLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((loadMoreRecyclerView) this.binding.emailInput).setLayoutManager(gridLayoutManager);
        } else {
            ((loadMoreRecyclerView) this.binding.emailInput).setLayoutManager(new baseLinearLayoutManager());
        }
        // MixedListAdapter wraps the website rows, with the chip row as the header above them and
        // the load-more footer after them.
        this.websiteAdapter = new LibraryAdapter(this, 0);
        MixedListAdapter replUpdatesAdapter = new MixedListAdapter(this.websiteAdapter);
        replUpdatesAdapter.setHeader((HorizontalScrollView) this.chipBinding.delegate);
        replUpdatesAdapter.setFooter(((loadMoreRecyclerView) this.binding.emailInput).getFooter());
        ((loadMoreRecyclerView) this.binding.emailInput).setAdapter(replUpdatesAdapter);

        ((SwipeRefreshLayout) this.binding.avatarImage).setOnRefreshListener(new FilterChangeListener(this, 0));
        ((loadMoreRecyclerView) this.binding.emailInput).addOnScrollListener(new PagingScrollListener(this, 3));
        ((ProgressBar) this.binding.tagChip).setVisibility(View.INVISIBLE);
        ((SwipeRefreshLayout) this.binding.avatarImage).setVisibility(View.VISIBLE);
        ((ProgressBar) this.binding.tagChip).setVisibility(View.VISIBLE);
        // The full-screen progress bar is visible at this point, so loadWebsites leaves the swipe
        // spinner off for the first request.
        loadWebsites(false);
    }
}
