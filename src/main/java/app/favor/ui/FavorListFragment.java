/*
 * Shows favorites in a flexbox-laid-out load-more list with pull-to-refresh. onCreateView inflates
 * the layout and checks six child views, building the DownloadSession binding from the root and
 * four of them, or throwing if any is missing. onViewCreated then sets up the layout manager,
 * adapter, scroll and refresh listeners, and starts a background load. It also asks the sync
 * singleton to fetch favorites from the server and registers a receiver for group-sort broadcasts.
 * onDestroyView unregisters that receiver, so registration and unregistration stay paired for each
 * created view.
 */
package app.favor.ui;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.GlideRequestFragment;
import app.cache.DialogHolder;
import app.download2.DownloadSession;
import app.list.ActionReceiver;
import app.list.CompatHelper;
import app.list.ListScrollListener;
import app.list.ToolboxAdapter;
import app.theme2.CommonUtils;
import views.ViewFinder;
import util.ActivityCallback;

import com.elderex.toolbox.myViews.layoutmanager.MyFlexboxLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

public class FavorListFragment extends GlideRequestFragment {
    public DownloadSession binding;
    public FavoritesTabsFragment loader;
    public ToolboxAdapter adapter;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * Does nothing until onCreateView has set binding. Otherwise it shows the progress bar and
     * hides the list before the mode-1 FavoritesLoadRunnable runs on a new thread.
     */
    public final void refreshData() {

        if (this.binding == null) {
            return;
        }
        ((ProgressBar) this.binding.list).setVisibility(View.VISIBLE);
        ((loadMoreRecyclerView) this.binding.holder).setVisibility(View.INVISIBLE);
        new Thread(new FavoritesLoadRunnable(this, 1)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and not attached; the fragment framework attaches the
        // returned root itself.
        View inflatedView = inflater.inflate(2131558826, null, false);
        // missingId holds the id reported if a view is missing. It starts at the ConstraintLayout's
        // id because that null check has no else branch.
        int missingId = 2131363280;
        // Each required child is checked in turn, and the first missing one sets missingId and
        // ends the chain. The ImageView and TextView are checked only for presence; they are not
        // kept in the binding.
        if (((ImageView) ViewFinder.findChildViewById(inflatedView, 2131363028)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, 2131363280);
            if (constraintLayout != null) {
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(inflatedView, 2131363694);
                if (progressBar != null) {
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(inflatedView, 2131363945);
                    if (recyclerView != null) {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(inflatedView, 2131364258);
                        if (swipeRefreshLayout != null) {
                            if (((TextView) ViewFinder.findChildViewById(inflatedView, 2131364347)) != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;
                                this.binding = new DownloadSession(rootLayout, constraintLayout, progressBar, recyclerView, swipeRefreshLayout);
                                return rootLayout;
                            } else {
                                missingId = 2131364347;
                            }
                        } else {
                            missingId = 2131364258;
                        }
                    } else {
                        missingId = 2131363945;
                    }
                } else {
                    missingId = 2131363694;
                }
            }
        } else {
            missingId = 2131363028;
        }
        // Reached only when a required view was missing. The exception message names that id's
        // resource entry.
        String valueOf = String.valueOf(inflatedView.getResources().getResourceName(missingId));
        throw new NullPointerException(valueOf.length() != 0 ? "Missing required view with ID: ".concat(valueOf) : new String("Missing required view with ID: "));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(this.receiver);
    }

    /**
     * Created together with the fragment, so the same receiver object is registered in
     * onViewCreated and unregistered in onDestroyView.
     */
    public final ActionReceiver receiver = new ActionReceiver(this, 6);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((loadMoreRecyclerView) this.binding.holder).r(this.activity, (ConstraintLayout) this.binding.owner);
        MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(this.activity, 0);
        ((loadMoreRecyclerView) this.binding.holder).setLayoutManager(flexboxLayoutManager);
        ((SwipeRefreshLayout) this.binding.view).setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, -16776961));
        ToolboxAdapter toolboxAdapter = new ToolboxAdapter(this, 7);
        this.adapter = toolboxAdapter;
        ((loadMoreRecyclerView) this.binding.holder).setAdapter(toolboxAdapter);
        ((loadMoreRecyclerView) this.binding.holder).addOnScrollListener(new ListScrollListener(this, 4));
        ((SwipeRefreshLayout) this.binding.view).setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, -16776961));
        ((SwipeRefreshLayout) this.binding.view).setOnRefreshListener(new ActivityCallback(this, 29));
        // The local load and the server fetch below are started independently. The fetch goes
        // through the shared FavorSyncManager instance with a DialogHolder callback.
        refreshData();

        FavorSyncManager.getInstance().fetchCollect(new DialogHolder(11));

        // From Android 13, receiver registration accepts an export flag, so those releases go
        // through CompatHelper.registerExportedReceiver. Earlier releases use the two-argument
        // registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            CompatHelper.registerExportedReceiver(this.activity, receiver,
                    new IntentFilter("com.elderex.toolbox.GROUP_SORT_CHANGED"));
        } else {
            this.activity.registerReceiver(receiver,
                    new IntentFilter("com.elderex.toolbox.GROUP_SORT_CHANGED"));
        }
    }
}
