package app.fileshare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ActivityFunctionAddBinding;

/**
 * ViewHolder for one shared-file row; the adapter sets binding right after construction.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
   public ActivityFunctionAddBinding binding;

   public FileViewHolder(View itemView) {
      super(itemView);
   }
}
