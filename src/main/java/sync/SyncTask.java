package sync;

import app.adapter2.MultiTypeAdapter;
import app.browse.MultiActionHandler;
import app.cache.ActivityFunctionAddBinding;
import app.download.ui.ClickDispatcher;
import app.tasks3.DispatchRunnable;
import app.theme2.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

/**
 * One page of the 天梯 ranking (手机CPU, 桌面CPU, 桌面显卡), chosen by the "type" argument and kept
 * as category. The code names no source for the ranking data, so every load ends in the error
 * view with its retry button.
 */
public class SyncTask extends Fragment {
    public ActivityFunctionAddBinding binding;
    public MultiTypeAdapter adapter;
    public int category;

    /**
     * Starts a load for the current category, hiding any earlier error view first.
     */
    public final void loadData() {
        // no progress bar while a pull-to-refresh is already running
        if (!((SwipeRefreshLayout) this.binding.swipeRefresh).isRefreshing()) {
            ((ProgressBar) this.binding.progressBar).setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) ((MultiActionHandler) this.binding.errorBinding).target).setVisibility(View.GONE);
        ((ConstraintLayout) this.binding.root).post(new DispatchRunnable(this, 10));
    }

    /**
     * Fetches the ranking of the current category. No address for it is known, so the load fails.
     */
    public final void execute() {
        showError();
    }

    /**
     * Shows the error view with a retry button. It does nothing when the view is already destroyed.
     */
    public final void showError() {
        if (this.binding == null) {
            return;
        }
        ((ProgressBar) this.binding.progressBar).setVisibility(View.GONE);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setRefreshing(false);
        MultiActionHandler errorBinding = (MultiActionHandler) this.binding.errorBinding;
        ((ConstraintLayout) errorBinding.target).setVisibility(View.VISIBLE);
        ((MaterialButton) errorBinding.source).setOnClickListener(new ClickDispatcher(this, 4));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.category = getArguments().getInt("type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.list_refresh, viewGroup, false);
        // The id always holds the view being looked up, so the exception names the first one that
        // is missing.
        int id = R.id.error_layout;
        View errorLayout = views.ViewFinder.findChildViewById(root, R.id.error_layout);
        if (errorLayout != null) {
            MultiActionHandler bind = MultiActionHandler.bindView(errorLayout);
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) views.ViewFinder.findChildViewById(root, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) views.ViewFinder.findChildViewById(root, R.id.refresh_layout);
                    if (swipeRefreshLayout != null) {
                        this.binding = new ActivityFunctionAddBinding((ConstraintLayout) root, bind, progressBar, recyclerView, swipeRefreshLayout, 24);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adapter = new MultiTypeAdapter(this);
        ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) this.binding.list).setAdapter(this.adapter);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), R.attr.colorPrimary, -16776961));
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(this::loadData);
        loadData();
    }
}
