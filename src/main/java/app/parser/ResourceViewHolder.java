/*
 * ViewHolder whose image view and two text view fields are left null by the constructor and must
 * be set by whoever creates it.
 */
package app.parser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResourceViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleText;
    public TextView serviceText;

    public ResourceViewHolder(View itemView) {
        super(itemView);
    }
}
