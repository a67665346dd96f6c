package common;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import carcard.PlateEntry;
import carcard.ProvinceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the multi-kind family; kind 8 shows the plate-prefix groups of
 * CarCardQueryActivity: one row per ProvinceGroup, its name over one line per PlateEntry
 * ("prefix  full place name").
 */
public final class CarCardAdapter extends RecyclerView.Adapter {
    public final int kind;

    public List items = new ArrayList();

    public CarCardAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Replaces the shown list with the given one (kept by reference) and redraws.
     */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (parent.getResources().getDisplayMetrics().density * 12);
        container.setPadding(padding, padding, padding, padding);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceGroup group = (ProvinceGroup) items.get(position);
        LinearLayout container = (LinearLayout) holder.itemView;
        container.removeAllViews();
        TextView title = new TextView(container.getContext());
        title.setText(group.name);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(title);
        for (Object obj : group.plates) {
            PlateEntry plate = (PlateEntry) obj;
            TextView line = new TextView(container.getContext());
            line.setText(plate.prefix + "  " + plate.city);
            line.setTextSize(15);
            container.addView(line);
        }
    }
}
