/*
 * Holds the views of a list screen (a handler object, a progress bar, a recycler list and a
 * toolbar) in final fields. Either constructor sets them once, so callers use each view directly
 * without looking it up again.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MultiActionHandler;

public final class ListScreenBinding {
   public final MultiActionHandler contentHolder;

   public final ProgressBar progressBar;

   public final RecyclerView recyclerView;

   public final Toolbar toolbar;

   public ListScreenBinding(CoordinatorLayout rootView, MultiActionHandler contentHolder,
       ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
      this.contentHolder = contentHolder;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   /**
    * Takes the same arguments as the first constructor, with the progress bar and handler swapped.
    * Their differing types let the compiler pick the matching overload, so each object still lands
    * in its own field.
    */
   public ListScreenBinding(CoordinatorLayout rootView, ProgressBar progressBar,
       MultiActionHandler contentHolder, RecyclerView recyclerView, Toolbar toolbar) {
      this.progressBar = progressBar;
      this.contentHolder = contentHolder;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
