/*
 * Groups a list screen's RecyclerView, SwipeRefreshLayout and ProgressBar with a
 * MultiActionHandler, so code that drives the list reaches the views and that handler through one
 * object.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browse.MultiActionHandler;

public final class ListRefreshBinding {
   public final MultiActionHandler owner;

   public final ProgressBar progressBar;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   /**
    * All fields are final, so the handler and views stay fixed for the life of the object.
    */
   public ListRefreshBinding(ConstraintLayout root, MultiActionHandler teleScopedSheet, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      this.owner = teleScopedSheet;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }
}
