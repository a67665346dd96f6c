/*
 * Shows a paged list of websites filtered by sort order, category and sub category, with a chip
 * row as the list header, next to a separate list of categories. onViewCreated builds the types
 * list from CategoryCatalog, wires both RecyclerViews, the chips, swipe refresh and a scroll
 * listener, and then starts the first load. loadWebsites is the single entry point for fetching:
 * the chip and list listeners update the shared public fields and call it, and it builds the
 * request URL from those fields and sends it through HttpClient to a ResponseHandler.
 */
package app.library;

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
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.type;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.GlideRequestFragment;
import app.adapter.ResponseHandler;
import app.adapter3.MixedListAdapter;
import app.binding.HomeScreenBinding;
import app.catalog.CategoryCatalog;
import app.config.ApiUrls;
import app.listing.PagingScrollListener;
import app.theme2.CommonUtils;
import app.widget.holder.ComponentHolder;
import app.text.UrlBuilder;
import http.HttpClient;

public class WebsiteListFragment extends GlideRequestFragment {

    public final Handler handler = new Handler();
    /**
     * Backing list of the website adapter in mode 0; its size is that adapter's item count.
     */
    public final ArrayList<Website> websites = new ArrayList<>();
    public HomeScreenBinding mainBinding;
    public ContentAdapter websiteAdapter;
    /**
     * Label of the chosen sort option, shown on the primary chip; sortIndex holds the matching
     * number used in the request.
     */
    public String sortMode = "最多使用";
    public String websiteCategory = "全部";
    /**
     * Empty means no category filter, and "全部" is never stored here, only as a label.
     */
    public String selectedWebsiteType = "";
    public String selectedSubType = "";
    public String subCategoryLabel = "全部";
    public int sortIndex = 0;
    public int page = 0;
    public boolean loading = false;
    /**
     * Flat list shown by the category adapter: "全部" first, then the top-level categories, with an
     * expanded parent's sub entries inserted after it.
     */
    public final ArrayList<type> types = new ArrayList<>();
    public ComponentHolder chipBinding;

    /**
     * Pass false for a fresh first page or true for the next page; the result goes to
     * ResponseHandler together with the loadMore flag.
     */
    public final void loadWebsites(boolean loadMore) {
        selectedSubType = "";
        selectedWebsiteType = "";

        // Take the selected category and sub category from the checked type entries
        Iterator<type> it = types.iterator();
        // Both filters are rebuilt from the checked entries, so values stored in these fields
        // before the call are replaced; when several entries are checked, the last one in list
        // order wins.
        while (it.hasNext()) {
            type next = it.next();

            if (next.isCheck()) {
                if (!next.isSub()) {
                    if (next.getTitle().equals("全部")) {
                        selectedWebsiteType = "";
                        selectedSubType = "";
                    } else {
                        selectedWebsiteType = next.getTitle();
                    }
                } else if (next.getTitle().equals("全部")) {
                    selectedSubType = "";
                } else {
                    selectedSubType = next.getTitle();
                }
            }
        }

        // A fresh load resets page to 1 and shows the swipe spinner unless the progress bar is
        // already visible; loading more increments page and calls startLoading on the list.
        if (!loadMore) {
            page = 1;
            if (((ProgressBar) mainBinding.tagChip).getVisibility() != View.VISIBLE) {
                ((SwipeRefreshLayout) mainBinding.avatarImage).setRefreshing(true);
            }
        } else {
            page++;
            ((loadMoreRecyclerView) mainBinding.emailInput).startLoading();
        }

        // Example: sortIndex 2 on a fresh load gives websiteListUrl + "?page=1&sort=2"; the sub
        // type parameter is added only when a category is set as well.
        String llurl = ApiUrls.websiteListUrl + "?page=" + page + "&sort=" + sortIndex;
        if (!selectedWebsiteType.isEmpty()) {
            llurl = UrlBuilder.appendParam(llurl, "&websiteType=").append(selectedWebsiteType).toString();
            if (!selectedSubType.isEmpty()) {
                llurl = UrlBuilder.appendParam(llurl, "&subType=").append(selectedSubType).toString();
            }
        }
        HttpClient.getInstance().get(llurl, new ResponseHandler(this, 6, loadMore));
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mainBinding = HomeScreenBinding.inflateLoadMore(layoutInflater);
        return (ConstraintLayout) this.mainBinding.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The chip row is inflated on its own and is later placed as the header of the website
        // list.
        this.chipBinding = ComponentHolder.inflate(getLayoutInflater());

        ((Chip) this.chipBinding.tertiary).setVisibility(View.GONE);
        ((Chip) this.chipBinding.primary).setText(this.sortMode);
        ((Chip) this.chipBinding.secondary).setVisibility(View.GONE);
        ((Chip) this.chipBinding.primary).setOnClickListener(new ChipClickListener2(this, 0));
        ((Chip) this.chipBinding.tertiary).setOnClickListener(new ChipClickListener2(this, 1));
        ((Chip) this.chipBinding.secondary).setOnClickListener(new ChipClickListener2(this, 2));
        // The "全部" entry goes first and is checked below, so the first load runs without a
        // category filter.
        this.types.add(new type("全部"));

        Iterator<String> it = new ArrayList<>(CategoryCatalog.topLevelNames).iterator();
        while (it.hasNext()) {
            String type = it.next();
            type parent = new type(type);
            // Sub categories are kept in their parent's own list and marked as sub; they enter
            // types only when TypeClickListener expands the parent.
            Iterator<String> it2 = ((ArrayList<String>) CategoryCatalog.getCategories(type)).iterator();
            while (it2.hasNext()) {
                String next2 = it2.next();
                type child = new type(next2);
                child.setSub(true);
                parent.getArrayList().add(child);
            }
            this.types.add(parent);

        }
        this.types.get(0).setCheck(true);
        ((RecyclerView) this.mainBinding.actionButton).setLayoutManager(new LinearLayoutManager(((RecyclerView) this.mainBinding.actionButton).getContext()));
        ((RecyclerView) this.mainBinding.actionButton).setAdapter(new ContentAdapter(this, 1));

        ((loadMoreRecyclerView) this.mainBinding.emailInput).init(this.activity, (ConstraintLayout) this.mainBinding.rootView);
        // Landscape uses a two-column grid and portrait a single column.
        if (android.support.v4.media.session.UiHelpers.isLandscape(this.activity)) {
            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ((loadMoreRecyclerView) this.mainBinding.emailInput).setLayoutManager(gridLayoutManager);
        } else {
            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager();
            ((loadMoreRecyclerView) this.mainBinding.emailInput).setLayoutManager(linearLayoutManager);
        }
        ContentAdapter websiteAdapter2 = new ContentAdapter(this, 0);
        this.websiteAdapter = websiteAdapter2;
        // The website adapter is wrapped so that the chip row appears as the header and the paging
        // list's footer after the rows.
        MixedListAdapter mixedListAdapter = new MixedListAdapter(websiteAdapter2);
        mixedListAdapter.setHeader((HorizontalScrollView) this.chipBinding.delegate);
        mixedListAdapter.setFooter(((loadMoreRecyclerView) this.mainBinding.emailInput).getFooter());
        ((loadMoreRecyclerView) this.mainBinding.emailInput).setAdapter(mixedListAdapter);
        ((SwipeRefreshLayout) this.mainBinding.avatarImage).setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, -16776961));
        ((SwipeRefreshLayout) this.mainBinding.avatarImage).setOnRefreshListener(new ListingCallback(this, 0));
        ((loadMoreRecyclerView) this.mainBinding.emailInput).addOnScrollListener(new PagingScrollListener(this, 4));
        ((ProgressBar) this.mainBinding.tagChip).setVisibility(View.INVISIBLE);
        ((SwipeRefreshLayout) this.mainBinding.avatarImage).setVisibility(View.VISIBLE);
        ((ProgressBar) this.mainBinding.tagChip).setVisibility(View.VISIBLE);
        // The progress bar is visible at this point, so this first load does not also start the
        // swipe spinner.
        loadWebsites(false);
    }
}
