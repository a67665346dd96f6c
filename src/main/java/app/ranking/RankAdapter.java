/*
 * Backs a RecyclerView with either ranking rows or selectable filter rows; the kind is fixed by
 * which constructor ran and drives creation, binding and counting alike. Ranking rows show rank,
 * title, score and author from RankItem objects and colour the rank text by place. Filter rows
 * show a FilterItem name and mark one row as selected. The selectedColor and context fields mean
 * different things for each kind, so a change for one kind must be checked against the other. A
 * missing child view in either layout raises a NullPointerException naming the first absent id.
 */
package app.ranking;

import app.adapter.ClickHandler;

import app.binding.FourTextRowBinding;

import app.holiday.ActionClickListener;

import app.imagefilter.FilterItem;
import app.imagefilter.FilterViewHolder;
import app.imagefilter.ImageFilterMenuListener;

import ui.support.CallbackHolder;

import app.text.StringUtils;

import views.ViewFinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RankAdapter extends RecyclerView.Adapter {
    // 0: ranking rows, 1: selectable filter rows
    public final int viewType;

    /**
     * For ranking rows this is the rank text colour from fourth place on. For filter rows it is
     * the index of the selected row, compared against each bound position.
     */
    public int selectedColor;
    /**
     * Raw list of RankItem or FilterItem; the no-arg constructor leaves it null until a caller
     * assigns it.
     */
    public ArrayList items;
    /**
     * Cast to Context when binding ranking rows, so it must be one there; the filter constructor
     * stores its listener here instead.
     */
    public Object context;

    public RankAdapter() {
        super();
        this.viewType = 0;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (this.viewType) {
            case 0: {
                RankViewHolder itemViewHolder = (RankViewHolder) viewHolder;
                RankItem rankItem = (RankItem) this.items.get(n);
                Context context = (Context) this.context;
                // The first three places get their own colours
                if (n == 0) {
                    itemViewHolder.binding.textTwo.setTextColor(context.getResources().getColor(2131100625));
                } else if (n == 1) {
                    itemViewHolder.binding.textTwo.setTextColor(context.getResources().getColor(2131100626));
                } else if (n == 2) {
                    itemViewHolder.binding.textTwo.setTextColor(context.getResources().getColor(2131100627));
                } else {
                    // Position 3, the fourth row, and every row after it land here.
                    itemViewHolder.binding.textTwo.setTextColor(this.selectedColor);
                }
                // The shown rank comes from the item itself, not from the row position.
                itemViewHolder.binding.textTwo.setText(String.valueOf(rankItem.rank));
                itemViewHolder.binding.textFour.setText(rankItem.title);
                itemViewHolder.binding.textThree.setText(rankItem.score);
                itemViewHolder.binding.textOne.setText(rankItem.author);
                itemViewHolder.itemView.setOnClickListener(new ClickHandler(8, this, rankItem));
                return;
            }
            default: {
                FilterViewHolder callbackViewHolder = (FilterViewHolder) viewHolder;
                FilterItem item = (FilterItem) this.items.get(n);
                ((TextView) callbackViewHolder.binding.secondary).setText(item.name);
                CallbackHolder binding = callbackViewHolder.binding;
                ((LinearLayout) binding.primary).setSelected(n == this.selectedColor);
                ((LinearLayout) binding.primary).setOnClickListener(new ActionClickListener(22, this, callbackViewHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // The creation argument is ignored in favour of the stored kind.
        switch (this.viewType) {
            case 0:
                View view = StringUtils.inflate(viewGroup, 2131558973, viewGroup, false);
                // n2 is advanced before each lookup so the exception below names the first view
                // not found.
                int n2 = 2131362973;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131362973);
                if (textView != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    n2 = 2131363928;
                    TextView textTwo = (TextView) ViewFinder.findChildViewById(view, 2131363928);
                    if (textTwo != null) {
                        n2 = 2131363974;
                        TextView textThree = (TextView) ViewFinder.findChildViewById(view, 2131363974);
                        if (textThree != null) {
                            n2 = 2131364454;
                            TextView textFour = (TextView) ViewFinder.findChildViewById(view, 2131364454);
                            if (textFour != null) {
                                FourTextRowBinding binding = new FourTextRowBinding(linearLayout, textView, textTwo, textThree, textFour);
                                return new RankViewHolder(binding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            default:
                View view2 = StringUtils.inflate(viewGroup, 2131558920, viewGroup, false);
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view2, 2131362844);
                if (textView2 != null) {
                    CallbackHolder binding2 = new CallbackHolder(10, (LinearLayout) view2, textView2);
                    // The binding is assigned after construction, so the holder's field is set
                    // only once this line runs.
                    FilterViewHolder callbackViewHolder = new FilterViewHolder((LinearLayout) view2);
                    callbackViewHolder.binding = binding2;
                    return callbackViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(2131362844)));
        }
    }

    /**
     * Filter-row constructor; selection starts at index 0.
     */
    public RankAdapter(ArrayList items, ImageFilterMenuListener listener) {
        super();
        this.viewType = 1;
        this.selectedColor = 0;
        this.items = items;
        this.context = listener;
    }
}
