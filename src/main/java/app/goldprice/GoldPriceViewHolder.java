package app.goldprice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the gold price list; the views are set by whoever creates the holder. */
public final class GoldPriceViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView priceText;
    public TextView changeText;
    public TextView highText;
    public TextView lowText;
    public TextView openText;
    public TextView previousCloseText;

    public GoldPriceViewHolder(View itemView) {
        super(itemView);
    }
}
