/*
 * Holds a thumbnail row (view type 2); the adapter assigns its binding right after construction.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
   public HomeScreenBinding binding;

   public TaskViewHolder(View view) {
      super(view);
   }
}
