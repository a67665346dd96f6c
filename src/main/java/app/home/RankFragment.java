/*
 * Shows a ranked list of functions that can be reordered and refreshed. onCreateView finds the
 * chip container, empty state, progress bar, list and swipe layout, and throws naming the first
 * one missing. onViewCreated adds a sort chip as the list header and picks a grid or a list layout
 * by orientation. It wires the chip and the swipe gesture, then starts the first load. loadData
 * sends a GET request whose sort parameter is sortMode; sortOrder (the chip label) and sortMode
 * are kept in step by SortChangeListener, and the response goes to ResponseDispatcher with code
 * 18.
 */
package app.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter3.MixedListAdapter;
import app.GlideRequestFragment;
import app.cache.ActivityFunctionAddBinding;
import callbacks.ResponseDispatcher;
import app.widget.holder.ComponentHolder;
import app.list.ToolboxAdapter;
import app.config.ApiUrls;
import http.HttpClient;
import app.browse.MultiActionHandler;
import app.theme2.CommonUtils;
import views.ViewFinder;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import ui.support.CallbackHolder;

import java.util.ArrayList;

public class RankFragment extends GlideRequestFragment {
    /**
     * Created in onViewCreated and wrapped by MixedListAdapter, so the RecyclerView itself holds
     * the wrapper, not this adapter.
     */
    public ToolboxAdapter adapter;
    public ActivityFunctionAddBinding binding;
    public final Handler handler = new Handler();

    /**
     * The progress bar is shown only when no swipe refresh is running, so a pull-to-refresh or a
     * sort change shows only the swipe spinner.
     */
    public final void loadData() {
        if (!((SwipeRefreshLayout) this.binding.refreshLayout).isRefreshing()) {
            ((ProgressBar) this.binding.progressBar).setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) ((MultiActionHandler) this.binding.emptyState).target).setVisibility(View.GONE);
        // The query is appended to the base URL. For example, sortMode 1 gives functionListUrl +
        // "?sort=1" and sortMode 0 gives "?sort=0".
        String url =  ApiUrls.functionListUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("?sort=");
        sb.append(this.sortMode);
        // The request is handed to ResponseDispatcher with code 18, which receives the fragment so
        // it can act on the result.
        HttpClient.getInstance().get(url + sb, new ResponseDispatcher(this, 18));
    }

    @Override
    public final  View onCreateView(LayoutInflater layoutInflater,ViewGroup viewGroup,Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558844, (ViewGroup) null, false);
        // i follows the id being looked up, so the exception below names the first missing view.
        int i = R.id.chip_container;
        View k =  ViewFinder.findChildView(inflate, R.id.chip_container);
        if (k != null) {
            // The chip container is wrapped by CallbackHolder.bind, and the empty state by
            // MultiActionHandler.bindView below; the binding holds these wrappers, not the raw
            // views.
            CallbackHolder bind = CallbackHolder.bind(k);
            i = R.id.empty_state;
            View k2 =  ViewFinder.findChildView(inflate, R.id.empty_state);
            if (k2 != null) {
                MultiActionHandler bindView = MultiActionHandler.bindView(k2);
                i = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(inflate, R.id.progress_bar);
                if (progressBar != null) {
                    i = R.id.recyclerView;
                    loadMoreRecyclerView recyclerview = (loadMoreRecyclerView) ViewFinder.findChildView(inflate, R.id.recyclerView);
                    if (recyclerview != null) {
                        i = R.id.refreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(inflate, R.id.refreshLayout);
                        if (swipeRefreshLayout != null) {
                            // The root must be a ConstraintLayout, or this cast throws.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            this.binding = new ActivityFunctionAddBinding(constraintLayout, bind, bindView, progressBar, recyclerview, swipeRefreshLayout, 20);
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        // Reached when any required view lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final ArrayList fragments = new ArrayList<>();
    /**
     * The label shown on the chip and pre-selected in the sort dialog. Its initial value pairs
     * with sortMode 1.
     */
    public String sortOrder = "最多使用";
    /**
     * Sent as the sort parameter: 1 when sortOrder is "最多使用", 0 for any other label.
     */
    public int sortMode = 1;
    /**
     * Inflated separately from the fragment layout; its delegate view becomes the list header.
     */
    public ComponentHolder chipBinding;

    @Override
    public final void onViewCreated( View view,Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Inflated only after the binding exists, because the chip's click listener and the header
        // setup below both need it.
        this.chipBinding = ComponentHolder.inflate(getLayoutInflater());
        ((Chip) this.chipBinding.primary).setText(this.sortOrder);
        ((Chip) this.chipBinding.primary).setOnClickListener(new FilterClickListener(this, 0));
        // Uses a two-column vertical grid when UiHelpers.isLandscape holds for the activity, otherwise a
        // single-column list.
        if (android.support.v4.media.session.UiHelpers.isLandscape(this.activity)) {
            baseGridLayoutManager gridlayoutmanager = new baseGridLayoutManager(2);
            gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
            ((loadMoreRecyclerView) this.binding.recyclerView).setLayoutManager(gridlayoutmanager);
        } else {
            ((loadMoreRecyclerView) this.binding.recyclerView).setLayoutManager(new baseLinearLayoutManager());
        }
        this.adapter = new ToolboxAdapter(this, 8);
        // The wrapper shows the chip strip as a header above the adapter's rows.
        MixedListAdapter mixedListAdapter = new MixedListAdapter(this.adapter);
        mixedListAdapter.setHeader((HorizontalScrollView) this.chipBinding.delegate);
        ((loadMoreRecyclerView) this.binding.recyclerView).setAdapter(mixedListAdapter);
        ((SwipeRefreshLayout) this.binding.refreshLayout).setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, Color.BLUE));
        ((SwipeRefreshLayout) this.binding.refreshLayout).setOnRefreshListener(new SortChangeListener(this));
        ((ProgressBar) this.binding.progressBar).setVisibility(View.INVISIBLE);
        ((SwipeRefreshLayout) this.binding.refreshLayout).setVisibility(View.VISIBLE);
        // The progress bar was just made INVISIBLE, and loadData shows it again because no swipe
        // refresh is running on first load.
        loadData();
    }
}
