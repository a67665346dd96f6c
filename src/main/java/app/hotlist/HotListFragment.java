/*
 * Shows one hot-topic list chosen by the integer type argument: onCreate reads type, onCreateView
 * inflates the layout and builds ListRefreshBinding, and onViewCreated sets up the adapter, layout
 * manager and pull-to-refresh before calling loadData. loadData picks one of five endpoints by
 * type and enqueues an asynchronous OkHttp call whose callback is given this fragment. showError
 * is the failure path: it hides both spinners and shows the error panel with a retry button.
 * binding is shared by all methods and is null before onCreateView and after onDestroyView, so
 * code that can run after the view is gone must check it, as showError does.
 */
package app.hotlist;

import app.adapter.MultiTypeAdapter;
import app.binding.ListRefreshBinding;
import app.browse.MultiActionHandler;
import app.cache2.ActionCallback;
import app.download.ui.ClickDispatcher;
import app.dialog.DialogClickListener;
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
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HotListFragment extends Fragment {
    /**
     * Holds the inflated views; it is non-null only between onCreateView and onDestroyView.
     */
    public ListRefreshBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * List selector taken from the "type" argument; 1 to 4 pick specific endpoints, and any other
     * value, including the default 0, picks the last one. HotSearchClickListener reads this same
     * field to choose a search page.
     */
    public int type;

    /**
     * Dereferences binding without a null check, so it may only run while the view exists;
     * onViewCreated calls it after the binding is built.
     */
    public final void loadData() {
        ListRefreshBinding listRefreshBinding = this.binding;
        // no progress bar while a pull-to-refresh is already running
        if (!listRefreshBinding.refreshLayout.isRefreshing()) {
            listRefreshBinding.progressBar.setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) this.binding.owner.target).setVisibility(View.GONE);
        int currentType = this.type;
        // Example: type 3 selects the third endpoint, while type 0 and type 7 both fall through to
        // the final one.
        String url = currentType == 1 ? "https://apis.tianapi.com/weibohot/index?key=YOUR_TIANAPI_KEY" : currentType == 2 ? "https://apis.tianapi.com/douyinhot/index?key=YOUR_TIANAPI_KEY" : currentType == 3 ? "https://apis.tianapi.com/networkhot/index?key=YOUR_TIANAPI_KEY" : currentType == 4 ? "https://apis.tianapi.com/toutiaohot/index?key=YOUR_TIANAPI_KEY" : "https://apis.tianapi.com/nethot/index?key=YOUR_TIANAPI_KEY";
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // enqueue returns at once and the callback runs later on an OkHttp background thread, so
        // this method never waits for the data.
        client.newCall(builder.build()).enqueue(new ActionCallback(this, 22));
    }

    public final void showError() {
        ListRefreshBinding listRefreshBinding = this.binding;
        // The network callback can arrive after onDestroyView has cleared binding; returning here
        // keeps it from touching released views.
        if (listRefreshBinding == null) {
            return;
        }
        // Both the centered progress bar and the pull-to-refresh spinner are cleared, because
        // loadData may have started either one.
        listRefreshBinding.progressBar.setVisibility(View.GONE);
        this.binding.refreshLayout.setRefreshing(false);
        ((ConstraintLayout) this.binding.owner.target).setVisibility(View.VISIBLE);
        ((MaterialButton) this.binding.owner.source).setOnClickListener(new ClickDispatcher(this, 9));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments type keeps its default of 0, which loadData treats like any unmatched
        // value.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.list_refresh, viewGroup, false);
        // id tracks the view currently being looked up, so the exception below names the first
        // missing one; for example, if error_layout exists but progress_bar does not, id is
        // R.id.progress_bar when the throw is reached.
        int id = R.id.error_layout;
        View errorLayout = views.ViewFinder.findChildViewById(inflate, R.id.error_layout);
        if (errorLayout != null) {
            MultiActionHandler bind = MultiActionHandler.bindView(errorLayout);
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) views.ViewFinder.findChildViewById(inflate, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildViewById(inflate, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) views.ViewFinder.findChildViewById(inflate, R.id.refresh_layout);
                    if (swipeRefreshLayout != null) {
                        // The root view is cast to ConstraintLayout, so the layout's root must be
                        // one.
                        this.binding = new ListRefreshBinding((ConstraintLayout) inflate, bind, progressBar, recyclerView, swipeRefreshLayout);
                        return inflate;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the destroyed view tree; showError depends on this null to
        // skip late callbacks.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter is rebuilt on each view creation and receives this fragment as host, which
        // HotSearchClickListener later casts back to HotListFragment.
        this.adapter = new MultiTypeAdapter(this);
        // Landscape uses the grid manager constructed with 2, portrait the linear manager.
        if (android.support.v4.media.session.UiHelpers.isLandscape(requireContext())) {
            requireContext();
            androidx.recyclerview.widget.LinearLayoutManager baseGridLayoutManager = new baseGridLayoutManager(2);
            baseGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.binding.recyclerView.setLayoutManager(baseGridLayoutManager);
        } else {
            requireContext();
            androidx.recyclerview.widget.LinearLayoutManager baseLinearLayoutManager = new baseLinearLayoutManager();
            this.binding.recyclerView.setLayoutManager(baseLinearLayoutManager);
        }
        this.binding.recyclerView.setAdapter(this.adapter);
        // The refresh spinner takes the theme's colorPrimary, with the given constant as the
        // fallback when the attribute does not resolve.
        this.binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), R.attr.colorPrimary, -16776961));
        this.binding.refreshLayout.setOnRefreshListener(new DialogClickListener(this, 28));
        this.binding.refreshLayout.setVisibility(View.VISIBLE);
        // The first load runs only after the adapter, layout manager and refresh listener are in
        // place.
        loadData();
    }
}
