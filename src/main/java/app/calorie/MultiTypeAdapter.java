/*
 * Backs a RecyclerView with one of two row kinds, fixed per instance by which constructor ran. The
 * no-arg constructor gives food rows built from FoodItem objects, and the two-arg one gives
 * numbered website rows from Website objects. Creation, binding and counting all switch on that
 * stored kind, not on RecyclerView's per-position view type, so one adapter never mixes rows. Food
 * rows are inflated by hand and fail fast when a child view is absent. Row clicks go to listener
 * objects that carry this adapter and the bound item.
 */
package app.calorie;

import app.ThemedActivity;

import app.adapter.ClickHandler;

import app.binding.TextRowBinding;
import app.binding.TrackSelectionHelper;

import app.list.ClickDispatcher;

import app.ui.longclick.ItemLongClickListener;
import app.ui.longclick.ItemViewHolder;

import views.ViewFinder;

import app.format.CountFormatter;

import app.text.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.database.Website;

import java.util.ArrayList;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // 0: calorie food rows, 1: website usage rows
    public final int viewType;

    /**
     * Only the two-arg constructor sets this; website rows pass it when loading each icon.
     */
    public ThemedActivity listener;
    /**
     * Raw list whose elements must match the row kind. The no-arg constructor leaves it null, so
     * it must be assigned before the adapter is counted or bound.
     */
    public ArrayList items;

    public MultiTypeAdapter() {
        super();
        this.viewType = 0;
    }

    @Override
    public final int getItemCount() {
        // Both kinds count the same list, so the branch does not change the result.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                CalorieItemViewHolder holder = (CalorieItemViewHolder) viewHolder;
                FoodItem item = (FoodItem) this.items.get(position);
                holder.binding.thirdText.setText(item.name);
                TextRowBinding binding = holder.binding;
                // The double is cast to long, which drops any fraction before formatting, so 52.9
                // is shown as 52.
                String calorie = CountFormatter.format((long) item.calories) + " 千卡/100克";
                binding.firstText.setText(calorie);
                binding.secondText.setText(item.note);
                // A fresh listener is set on every bind, replacing the old one, so a recycled
                // row's click carries the item now at this position.
                holder.itemView.setOnClickListener(new ClickDispatcher(this, item, holder, 9));
                return;
            }
            default: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                Website item = (Website) this.items.get(position);
                ((TextView) itemViewHolder.binding.alternateTrack).setText(item.getWebsiteTitle());
                TrackSelectionHelper binding = itemViewHolder.binding;
                ViewFinder.loadImage(this.listener, (ShapeableImageView) binding.listeners, item.getWebsiteIcon(), 2131231757);
                String useCount = CountFormatter.format(item.getUsageCount()) + "次使用";
                ((TextView) binding.fallbackTrack).setText(useCount);
                // Numbering is 1-based and follows adapter position, so position 0 reads "1".
                String number = String.valueOf(position + 1);
                ((TextView) binding.trackItems).setText(number);
                ((ConstraintLayout) binding.items).setOnClickListener(new ClickHandler(23, this, item));
                ((ConstraintLayout) binding.items).setOnLongClickListener(new ItemLongClickListener(this, item, itemViewHolder, 0));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored. The stored kind alone picks the holder class, and it
        // must match the cast in onBindViewHolder.
        switch (this.viewType) {
            case 0:
                // missingId follows the id being looked up, so the exception names the first child that
                // is missing.
                View view = StringUtils.inflate(viewGroup, 2131558873, viewGroup, false);
                int missingId = 2131362275;
                TextView firstText = (TextView) ViewFinder.findChildViewById(view, 2131362275);
                if (firstText != null) {
                    missingId = 2131362604;
                    TextView secondText = (TextView) ViewFinder.findChildViewById(view, 2131362604);
                    if (secondText != null) {
                        missingId = 2131363493;
                        TextView thirdText = (TextView) ViewFinder.findChildViewById(view, 2131363493);
                        if (thirdText != null) {
                            TextRowBinding binding = new TextRowBinding((LinearLayout) view, firstText, secondText, thirdText);
                            return new CalorieItemViewHolder(binding);
                        }
                    }
                }
                // Reached only when a lookup returned null; missingId then names that view's
                // resource.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            default:
                TrackSelectionHelper binding2 = TrackSelectionHelper.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ItemViewHolder(binding2);
        }
    }

    /**
     * Website-row constructor; binding those rows reads both the listener and the items.
     */
    public MultiTypeAdapter(ThemedActivity listener, ArrayList items) {
        super();
        this.viewType = 1;
        this.items = items;
        this.listener = listener;
    }
}
