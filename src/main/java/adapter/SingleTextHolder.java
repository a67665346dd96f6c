/*
 * Row holder with one TextView slot that stays null until the caller assigns it.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SingleTextHolder extends RecyclerView.ViewHolder {
   public TextView titleText;

   public SingleTextHolder(View itemView) {
      super(itemView);
   }
}
