/*
 * Row holder for the filter list; its binding field starts null and is filled in after
 * construction.
 */
package app.imagefilter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.support.CallbackHolder;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
   public CallbackHolder binding;

   public FilterViewHolder(View itemView) {
      super(itemView);
   }
}
