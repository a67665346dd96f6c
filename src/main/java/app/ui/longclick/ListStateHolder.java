package app.ui.longclick;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.GlideRequestFragment;
import app.adapter.ResponseHandler;
import app.adapter3.MixedListAdapter;
import app.browse.MultiActionHandler;
import app.config.ApiUrls;
import app.list.ToolboxAdapter;
import app.listing.PagingScrollListener;
import app.theme2.CommonUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import http.HttpClient;

import java.util.ArrayList;

import ui.support.CallbackHolder;

/**
 * The 排行榜 tab of the library: users ranked by the stars their websites got (rankingType 0) or
 * by the number of websites they posted (1). The first page's top three stand on the podium,
 * the rest fill the list from rank 4. Pages come from the user list service through
 * ResponseHandler kind 8.
 */
public class ListStateHolder extends GlideRequestFragment {
    public final Handler handler = new Handler();
    /** The users of the list, ranks 4 and on; the top three are taken out of the first page. */
    public final ArrayList userList = new ArrayList();
    public RankListBinding binding;
    public RankHeaderBinding headerBinding;
    public ToolboxAdapter adapter;
    public String selectedTitle = "最多收藏";
    /** 0 ranks by stars, 1 by websites posted. */
    public int rankingType = 0;
    /** Unit shown after each user's count. */
    public String suffix = "颗星星";
    public int page = 0;
    public boolean hasMore = false;
    /** The raw reply of the last page. */
    public String responseText;

    /**
     * With loadMore false it requests page 1 again, with true the next page, showing the footer.
     */
    public final void loadPage(boolean loadMore) {
        if (!loadMore) {
            page = 1;
        } else {
            page++;
            binding.recyclerView.startLoading();
        }
        HttpClient.getInstance().get(ApiUrls.userListUrl + page + "&sort=" + rankingType, new ResponseHandler(this, 8, loadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_rank_list, viewGroup, false);
        binding = new RankListBinding((ConstraintLayout) view,
                (ConstraintLayout) view.findViewById(R.id.content_layout),
                (ConstraintLayout) view.findViewById(R.id.podium_layout),
                (ShapeableImageView) view.findViewById(R.id.first_avatar),
                (ShapeableImageView) view.findViewById(R.id.second_avatar),
                (ShapeableImageView) view.findViewById(R.id.third_avatar),
                (TextView) view.findViewById(R.id.first_name),
                (TextView) view.findViewById(R.id.second_name),
                (TextView) view.findViewById(R.id.third_name),
                (TextView) view.findViewById(R.id.first_count),
                (TextView) view.findViewById(R.id.second_count),
                (TextView) view.findViewById(R.id.third_count),
                (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout),
                (loadMoreRecyclerView) view.findViewById(R.id.recycler_view),
                (ProgressBar) view.findViewById(R.id.progress_bar),
                CallbackHolder.bind(view.findViewById(R.id.emptyLayout)),
                new MultiActionHandler((ConstraintLayout) view.findViewById(R.id.error_layout),
                        view.findViewById(R.id.error_layout), view.findViewById(R.id.retry_button), 0));
        // The header takes its layout params from the list, which needs its layout manager for that.
        binding.recyclerView.setLayoutManager(new baseLinearLayoutManager());
        View header = layoutInflater.inflate(R.layout.item_rank_header, binding.recyclerView, false);
        headerBinding = new RankHeaderBinding((LinearLayout) header, (Chip) header.findViewById(R.id.category_chip),
                header.findViewById(R.id.info_button));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        headerBinding.categoryChip.setText(selectedTitle);
        headerBinding.categoryChip.setOnClickListener(new RankClickListener(this, 0));
        headerBinding.infoButton.setOnClickListener(new RankClickListener(this, 1));

        binding.recyclerView.init(this.activity, binding.root);
        adapter = new ToolboxAdapter(this, 10);
        // The header row sits above the list and the loading footer below it.
        MixedListAdapter mixedListAdapter = new MixedListAdapter(adapter);
        mixedListAdapter.setHeader(headerBinding.root);
        mixedListAdapter.setFooter(binding.recyclerView.getFooter());
        binding.recyclerView.setAdapter(mixedListAdapter);
        binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 5));
        binding.swipeRefreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, -16776961));
        binding.swipeRefreshLayout.setOnRefreshListener(new RankFilterListener(this));
        binding.progressBar.setVisibility(View.VISIBLE);
        loadPage(false);
    }
}
