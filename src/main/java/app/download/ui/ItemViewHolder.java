/*
 * Holds a progress-card row (view type 0); the adapter assigns its binding right after
 * construction.
 */
package app.download.ui;

import app.binding.ActivityDownloadBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public ActivityDownloadBinding binding;

   public ItemViewHolder(View view) {
      super(view);
   }
}
