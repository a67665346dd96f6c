/*
 * Row holder for postcode results; its three text views start null and are assigned after
 * construction by the code that creates it.
 */
package app.postcode;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PostCodeViewHolder extends RecyclerView.ViewHolder {
   public TextView addressText;
   public TextView codeText;
   public TextView hintText;

   public PostCodeViewHolder(View itemView) {
      super(itemView);
   }
}
