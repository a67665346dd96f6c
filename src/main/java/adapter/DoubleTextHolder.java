/*
 * Row holder with two TextView slots, numberText and nameText, which stay null until the caller
 * assigns them.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DoubleTextHolder extends RecyclerView.ViewHolder {
   public TextView numberText;
   public TextView nameText;

   public DoubleTextHolder(View itemView) {
      super(itemView);
   }
}
