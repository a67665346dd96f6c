/*
 * Keeps a screen's progress bar, recycler list and toolbar in final fields, set once by the
 * constructor so callers use them without repeated lookups.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding {
   public final ProgressBar progressBar;

   public final RecyclerView recyclerView;

   public final Toolbar toolbar;

   public ProgressListBinding(CoordinatorLayout rootView, ProgressBar progressBar,
       RecyclerView recyclerView, Toolbar toolbar) {
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
