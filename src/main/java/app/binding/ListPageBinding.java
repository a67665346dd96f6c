/*
 * Inflates a coordinator-rooted list page and gathers its toolbar, refresh container, load-more
 * list, progress bar and two nested sub-bindings. The two factory methods run the same checks in
 * the same order and differ only in which layout they inflate, so both layouts must carry the same
 * ids. Each check throws at the first missing view, naming it by resource name, so a returned
 * binding holds no null view. The hint and load-fail views are handed to their own binders rather
 * than stored raw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import app.browse.MultiActionHandler;
import ui.support.CallbackHolder;
import views.ViewFinder;

public final class ListPageBinding {
    public final CoordinatorLayout rootLayout;
    /**
     * Built by CallbackHolder.bind from the hint view during inflate, not the raw view.
     */
    public final CallbackHolder headerBinding;
    /**
     * Built by MultiActionHandler.bindView from the load-fail view during inflate.
     */
    public final MultiActionHandler footerBinding;
    public final ProgressBar progressBar;
    public final loadMoreRecyclerView loadMoreList;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public ListPageBinding(CoordinatorLayout rootLayout, CallbackHolder headerBinding,
                            MultiActionHandler footerBinding, ProgressBar progressBar,
                            loadMoreRecyclerView loadMoreList, SwipeRefreshLayout refreshLayout,
                            Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.progressBar = progressBar;
        this.loadMoreList = loadMoreList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Inflates fragment_list_page; inflateVariant does the same for list_page with the same ids.
     */
    public static ListPageBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_list_page, null, false);
        // The app bar only has to exist; it is checked but no field keeps it.
        int id = R.id.appBar_LR;
        if (ViewFinder.findChildViewById(view, id) == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.item_hint_LR;
        View headerView = ViewFinder.findChildViewById(view, id);
        if (headerView == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        // bind runs only after the null check, so this method never passes it null.
        CallbackHolder headerBinding = CallbackHolder.bind(headerView);

        id = R.id.item_load_fail_LR;
        View footerView = ViewFinder.findChildViewById(view, id);
        if (footerView == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        // Same guard as the header: bindView is reached only with a non-null view.
        MultiActionHandler footerBinding = MultiActionHandler.bindView(footerView);

        id = R.id.list_pb;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
        if (progressBar == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.load_more_list;
        // Cast to the project's load-more list type; a view with this id of another type fails
        // with ClassCastException instead of the missing-view exception.
        loadMoreRecyclerView loadMoreList = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, id);
        if (loadMoreList == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.refresh_layout;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, id);
        if (refreshLayout == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.toolbar_LR;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
        if (toolbar == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        // The root is cast last, so a non-coordinator root throws ClassCastException only after
        // all child checks have passed.
        return new ListPageBinding(
                (CoordinatorLayout) view,
                headerBinding,
                footerBinding,
                progressBar,
                loadMoreList,
                refreshLayout,
                toolbar
        );
    }

    /**
     * Same steps as inflate but reads list_page; a change to the checks or their order must be
     * made in both so the two pages stay interchangeable.
     */
    public static ListPageBinding inflateVariant(LayoutInflater inflater) {
        // Null parent and attach false give back the unattached layout root itself.
        View view = inflater.inflate(R.layout.list_page, null, false);
        int id = R.id.appBar_LR;
        // As in inflate, the app bar is checked but not kept.
        if (ViewFinder.findChildViewById(view, id) == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.item_hint_LR;
        View headerView = ViewFinder.findChildViewById(view, id);
        if (headerView == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        // Both binders below are called only after their view passed the null check.
        CallbackHolder headerBinding = CallbackHolder.bind(headerView);

        id = R.id.item_load_fail_LR;
        View footerView = ViewFinder.findChildViewById(view, id);
        if (footerView == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        MultiActionHandler footerBinding = MultiActionHandler.bindView(footerView);

        id = R.id.list_pb;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
        if (progressBar == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.load_more_list;
        loadMoreRecyclerView loadMoreList = (loadMoreRecyclerView) ViewFinder.findChildViewById(view, id);
        if (loadMoreList == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.refresh_layout;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view, id);
        if (refreshLayout == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        id = R.id.toolbar_LR;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
        if (toolbar == null) {
            // app/binding/ListPageBinding.java - 后续资源名用于异常提示。
            String missing = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        return new ListPageBinding(
                (CoordinatorLayout) view,
                headerBinding,
                footerBinding,
                progressBar,
                loadMoreList,
                refreshLayout,
                toolbar
        );
    }
}
