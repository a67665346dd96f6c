/*
 * Fragment that fetches one ranking list and shows it in a swipe-to-refresh list. onCreate reads
 * the ranking kind from the "type" argument, and onCreateView inflates and binds the view by hand.
 * onViewCreated then builds the adapter, wires the list and the refresh gesture, and starts the
 * first load. loadRanking picks the endpoint, switches the screen to its loading state and hands
 * the request to the shared HttpClient with a callback tied to this fragment.
 */
package app.ranking;

import app.browse.MultiActionHandler;

import app.callback4.MultiCallback;

import app.theme2.CommonUtils;

import app.ui3.DialogManager;

import util.ActivityCallback;

import http.HttpClient;

import views.ViewFinder;

import android.content.Context;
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

import java.util.ArrayList;

public class RankFragment extends Fragment {
    public RankAdapter adapter;
    /**
     * Holds the state view in primary, the progress bar in secondary, the list in tertiary and the
     * refresh layout in quaternary, as built in onCreateView.
     */
    public DialogManager binding;
    /**
     * Values 0 to 4 select an endpoint; it stays 0 when no arguments are given.
     */
    public int rankType;

    /**
     * Reads the binding, so it needs a live view and must not run after onDestroyView has cleared
     * it.
     */
    public final void loadRanking() {
        String string = null;
        // Each ranking type has its own endpoint; unknown types load nothing
        switch (this.rankType) {
            case 0:
                string = "https://cn.apihz.cn/api/bang/maoyan5.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
                break;
            case 1:
                string = "https://cn.apihz.cn/api/bang/maoyan6.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
                break;
            case 2:
                string = "https://cn.apihz.cn/api/bang/maoyan2.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
                break;
            case 3:
                string = "https://cn.apihz.cn/api/bang/maoyan3.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
                break;
            case 4:
                string = "https://cn.apihz.cn/api/bang/maoyan4.php?id=YOUR_APP_ID&key=YOUR_API_KEY";
                break;
        }
        // An unknown type returns before any view changes, leaving the screen as it was.
        if (string == null) {
            return;
        }
        ((ProgressBar) this.binding.secondary).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((MultiActionHandler) this.binding.primary).target).setVisibility(View.GONE);
        ((SwipeRefreshLayout) this.binding.quaternary).setVisibility(View.INVISIBLE);
        HttpClient.getInstance().get(string, new MultiCallback(this, 11));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.rankType = this.getArguments().getInt("type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558840, viewGroup, false);
        // n tracks the id being looked up so the exception names the first missing child.
        int n = 2131363281;
        View stateView = ViewFinder.findChildViewById(view, 2131363281);
        if (stateView != null) {
            MultiActionHandler bind = MultiActionHandler.bindView(stateView);
            n = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
            if (progressBar != null) {
                n = 2131363945;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                if (recyclerView != null) {
                    n = 2131363972;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131363972);
                    if (swipeRefreshLayout != null) {
                        this.binding = new DialogManager((ConstraintLayout) view, bind, progressBar, recyclerView, swipeRefreshLayout, 16);
                        return view;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The no-arg constructor gives ranking rows; items and context are set before attaching
        // because counting and binding read them.
        RankAdapter rankAdapter = new RankAdapter();
        rankAdapter.items = new ArrayList();
        Context context = this.getContext();
        rankAdapter.context = context;
        // The rank colour from fourth place on comes from a theme attribute, falling back to
        // opaque black (0xFF000000).
        rankAdapter.selectedColor = CommonUtils.resolveIntAttr(context, 2130970067, -16777216);
        this.adapter = rankAdapter;
        ((RecyclerView) this.binding.tertiary).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) this.binding.tertiary).setAdapter(this.adapter);
        ((SwipeRefreshLayout) this.binding.quaternary).setOnRefreshListener(new ActivityCallback(this, 26));
        this.loadRanking();
    }
}
