/*
 * Inflates the refresh-list layout and collects its progress bar, load-more RecyclerView,
 * SwipeRefreshLayout and empty-state text into final fields. inflate looks the four views up in a
 * fixed order and throws as soon as one is absent, so an object built by inflate holds no null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import views.ViewFinder;

public final class RecyclerRefreshBinding {
   public final CoordinatorLayout root;

   public final ProgressBar progressBar;

   public final loadMoreRecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   public final TextView emptyText;

   public RecyclerRefreshBinding(CoordinatorLayout root, ProgressBar progressBar, loadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText) {
      this.root = root;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.emptyText = emptyText;
   }

   public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false, so the new view is not added to parent; parent only supplies layout
      // parameters, and the caller must add the root itself.
      View root = inflater.inflate(R.layout.vw_refresh_recycler, parent, false);
      // missingId always names the view about to be looked up, so when a lookup returns null the
      // throw below reports that one: if only recycler_view is absent, the message names
      // recycler_view.
      int missingId = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar)ViewFinder.findChildView(root, R.id.progress_bar);
      if (progressBar != null) {
         missingId = R.id.recycler_view;
         loadMoreRecyclerView recyclerView = (loadMoreRecyclerView)ViewFinder.findChildView(root, R.id.recycler_view);
         if (recyclerView != null) {
            missingId = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewFinder.findChildView(root, R.id.refresh_layout);
            if (refreshLayout != null) {
               missingId = R.id.tv_null;
               TextView emptyText = (TextView)ViewFinder.findChildView(root, R.id.tv_null);
               if (emptyText != null) {
                  // The layout's root must be a CoordinatorLayout, or this cast throws
                  // ClassCastException.
                  return new RecyclerRefreshBinding((CoordinatorLayout)root, progressBar, recyclerView, refreshLayout, emptyText);
               }
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
