/*
 * Shows a weather ranking list that is fetched over HTTP when the view is created and on
 * pull-to-refresh. The ranking type comes from the fragment arguments and selects the query
 * suffix. The request is queued on a new OkHttpClient, and RankingCallback reports back on the UI
 * thread. The binding exists only between onCreateView and onDestroyView, so showContent checks it
 * for null when a callback arrives after the view is gone.
 */
package weather3;

import app.adapter2.MultiTypeAdapter;
import app.browse.MultiActionHandler;
import app.download2.DownloadSession;
import app.theme2.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import app.ui.handlers2.MultiClickListener;
import navigation.NavigationClickListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RankingFragment extends Fragment {
    public MultiTypeAdapter adapter;
    public DownloadSession binding;
    public int type;

    public final void loadData() {
        // The progress bar is shown only when a swipe refresh is not already running, so only one
        // spinner appears.
        if (!((SwipeRefreshLayout) this.binding.view).isRefreshing()) {
            ((ProgressBar) this.binding.list).setVisibility(View.VISIBLE);
        }
        ((ConstraintLayout) ((MultiActionHandler) this.binding.state).target).setVisibility(View.GONE);
        String url = "https://api.service.example/api9/weather/ranking?type=";
        int rankingType = this.type;
        // Type mapping: 0 gives hourly, 2 gives min, and 1 or any other value gives max. For
        // example, missing arguments leave type 0, which requests hourly.
        if (rankingType != 0) {
            if (rankingType != 1) {
                if (rankingType != 2) {
                    url = url.concat("max");
                } else {
                    url = url.concat("min");
                }
            } else {
                url = url.concat("max");
            }
        } else {
            url = url.concat("hourly");
        }
        System.out.println("天气排行url = " + url);
        // A new client is built for each load, so no connection pool or cache is shared between
        // loads.
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        httpClient.newCall(requestBuilder.build()).enqueue(new RankingCallback(this));
    }

    public final void showContent() {
        // Callbacks can run after onDestroyView has cleared the binding, and returning early
        // avoids touching views that no longer exist.
        if (this.binding == null) {
            return;
        }
        ((ProgressBar) this.binding.list).setVisibility(View.GONE);
        ((SwipeRefreshLayout) this.binding.view).setRefreshing(false);
        ((ConstraintLayout) ((MultiActionHandler) this.binding.state).target).setVisibility(View.VISIBLE);
        ((MaterialButton) ((MultiActionHandler) this.binding.state).source).setOnClickListener(new NavigationClickListener(this, 6));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Without arguments the type stays 0, which selects the hourly ranking.
            this.type = getArguments().getInt("type");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DownloadSession.inflateProgressList(layoutInflater, viewGroup);
        return (ConstraintLayout) this.binding.owner;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so async callbacks see null instead of a destroyed view hierarchy.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adapter = new MultiTypeAdapter(this);
        // Landscape uses a two-column vertical grid, and portrait uses a single list.
        if (android.support.v4.media.session.UiHelpers.isLandscape(requireContext())) {
            requireContext();
            baseGridLayoutManager basegridlayoutmanager = new baseGridLayoutManager(2);
            basegridlayoutmanager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) this.binding.holder).setLayoutManager(basegridlayoutmanager);
        } else {
            requireContext();
            ((RecyclerView) this.binding.holder).setLayoutManager(new baseLinearLayoutManager());
        }
        ((RecyclerView) this.binding.holder).setAdapter(this.adapter);
        ((SwipeRefreshLayout) this.binding.view).setColorSchemeColors(CommonUtils.resolveIntAttr(requireContext(), 2130970033, -16776961));
        ((SwipeRefreshLayout) this.binding.view).setOnRefreshListener(new MultiClickListener(this, 29));
        ((SwipeRefreshLayout) this.binding.view).setVisibility(View.VISIBLE);
        // Loading starts only after the list, adapter and refresh listener are set up.
        loadData();
    }
}
