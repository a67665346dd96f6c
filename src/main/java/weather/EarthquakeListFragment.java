/*
 * Fragment that shows an earthquake list. onCreateView inflates the layout and wraps its progress
 * bar and RecyclerView in binding. onViewCreated then attaches a NoteListAdapter over the shared
 * items list, shows the progress bar and starts an HTTP GET whose callback is a CallbackDispatcher
 * for this fragment. ProgressHideTask later hides the bar and refreshes the adapter, checking
 * binding and isAdded first because onDestroyView clears binding.
 */
package weather;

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

import app.adapter3.NoteListAdapter;
import app.callback3.CallbackDispatcher;

import com.elderex.toolbox.R;

import views.ViewFinder;

import http.HttpClient;

import ui.support.CallbackHolder;

import java.util.ArrayList;

/**
 * 地震信息列表页面
 */
public class EarthquakeListFragment extends Fragment {
    /**
     * binding.primary is the progress bar and binding.secondary the RecyclerView. binding is null
     * before onCreateView and after onDestroyView, so code running later must check it.
     */
    public CallbackHolder binding;

    /**
     * The adapter holds this same list, so entries added here show up after notifyDataSetChanged
     * without a new adapter.
     */
    public final ArrayList items = new ArrayList<>();
    public NoteListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_earthquake_list, viewGroup, false);
        // i tracks the id being looked up, so the exception names the view that is actually
        // missing; if the progress bar is found but the RecyclerView is not, i is recycler_view.
        int i = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(inflate, R.id.progress_bar);
        if (progressBar != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                binding = new CallbackHolder((ConstraintLayout) inflate, progressBar, recyclerView, 7);
                return (ConstraintLayout) inflate;

            }
        }
        // A layout lacking either view fails here at once rather than later on a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding tells tasks that run after the view is gone to skip their view updates.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((RecyclerView) binding.secondary).setLayoutManager(new LinearLayoutManager(requireContext()));
        Context context = requireContext();
        // Mode 1 is passed to the adapter; QuickEarthquakeFragment passes 2 to the same class.
        NoteListAdapter noteListAdapter = new NoteListAdapter(1);
        noteListAdapter.context = context;
        noteListAdapter.items = this.items;
        this.adapter = noteListAdapter;
        ((RecyclerView) binding.secondary).setAdapter(this.adapter);
        ((ProgressBar) binding.primary).setVisibility(View.VISIBLE);
        // The adapter is attached before the request starts, so results written into items already
        // have a list to appear in.
        HttpClient.getInstance().get("https://cn.apihz.cn/api/tianqi/dizhen.php?id=YOUR_API_ID&key=YOUR_API_KEY", new CallbackDispatcher(this, 25));
    }
}
