package exchange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

import java.util.ArrayList;

/**
 * Rows of the exchange rate list: the currency name and code above, the rate below. items is set
 * by the activity, which refills it in place.
 */
public final class ExchangeRateAdapter extends RecyclerView.Adapter<ExchangeRateAdapter.RateHolder> {
    public ArrayList<ExchangeRateItem> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_website_query_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RateHolder holder, int position) {
        ExchangeRateItem item = this.items.get(position);
        holder.name.setText(item.currency + "（" + item.code + "）");
        holder.rate.setText(item.exchangeRate);
    }

    public static final class RateHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView rate;

        public RateHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.label);
            this.rate = itemView.findViewById(R.id.value);
        }
    }
}
