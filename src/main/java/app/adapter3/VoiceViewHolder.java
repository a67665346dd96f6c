package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for one voice row of the voice list; the adapter fills the fields right after
 * construction.
 */
public final class VoiceViewHolder extends RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView subtitleView;
   public ImageView checkView;

   public VoiceViewHolder(View itemView) {
      super(itemView);
   }
}
