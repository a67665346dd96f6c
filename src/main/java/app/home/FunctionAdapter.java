/*
 * Feeds the home tool list into a RecyclerView and turns each entry into one of six view types: a
 * group header, a recommendation card, or a tool cell whose layout follows the stored "view_mode"
 * setting. getItemViewType maps each entry to a type number, onCreateViewHolder inflates and wires
 * the holder for that number, and onBindViewHolder fills the holder and attaches click listeners
 * that carry this adapter and the entry. The list is the fragment's own instance, so the fragment
 * changes the entries and the adapter only reads them. The view mode is read again from MMKV on
 * every type lookup, while column counts are read once when the adapter is built.
 */
package app.home;

import app.binding.CardItemBinding;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ClickDispatcher;
import app.adapter.ClickHandler;
import app.adapter2.LongClickHandler;
import views.ViewFinder;
import app.theme2.CommonUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.bigcard;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.group;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public final class FunctionAdapter extends RecyclerView.Adapter {
    public final HomeFragment fragment;
    public final FragmentActivity activity;
    /**
     * Same list object the fragment passes in and keeps editing, so changes to it are seen here
     * without copying; the fragment must notify or replace the adapter after changing it.
     */
    public final ArrayList items;
    public final Handler handler;
    /**
     * Read once in the constructor, so a changed "grid_columns" setting only takes effect once a
     * new adapter is built, as setupAdapter in the fragment does.
     */
    public int gridColumns;
    public int circleGridColumns;

    // Picks the view type of an item: group header, recommendation card, or a tool in the current view mode.
    private final int handle(function item) {
        if (item instanceof group) {
            return 0;
        }
        if (item instanceof bigcard) {
            return 5;
        }
        // Read on every call rather than cached, so after the setting changes, the next
        // notifyDataSetChanged hands out the new types; "flow" or any unknown value falls through
        // to type 1.
        String viewMode = MMKV.defaultMMKV().getString("view_mode", "flow");
        switch (viewMode) {
            case "grid":
                return 2;
            case "circle_grid":
                return 3;
            case "list":
                return 4;
            default:
                return 1;
        }
    }

    public FunctionAdapter(HomeFragment fragment, FragmentActivity activity, ArrayList items) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.handler = new Handler(Looper.getMainLooper());
        this.gridColumns = MMKV.defaultMMKV().getInt("grid_columns", 3);
        this.circleGridColumns = MMKV.defaultMMKV().getInt("circle_grid_columns", 4);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // An out-of-range position gets type 1, the same type as a "flow" tool cell, instead of
        // throwing from the list lookup.
        return (position >= 0 && position < this.items.size()) ? handle((function) this.items.get(position)) : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        function item = (function) this.items.get(position);
        // Group headers are checked first because a group is also a function; returning early
        // keeps header entries out of the colour and tool-click code below.
        if (holder instanceof OptionViewHolder) {
            OptionViewHolder optionHolder = (OptionViewHolder) holder;
            DialogManager viewBinding = optionHolder.binding;
            ((TextView) viewBinding.quaternary).setText(item.getTitle());
            group group = (group) item;
            ((TextView) viewBinding.tertiary).setText(group.getArrayList().size() + "个应用");
            // The arrow is set both ways because holders are recycled, so a header reused for a
            // collapsed group must not keep the 180 degree turn of an expanded one.
            if (group.isExpand()) {
                ((ImageView) viewBinding.primary).setRotation(180.0f);
            } else {
                ((ImageView) viewBinding.primary).setRotation(0.0f);
            }
            ConstraintLayout groupHeader = (ConstraintLayout) optionHolder.binding.secondary;
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, optionHolder, group, 14);
            groupHeader.setOnClickListener(clickDispatcher);
            return;
        }
        // Anything that is not a tool holder is either a recommendation card or has nothing to
        // bind, and returns here before any listeners are built.
        if (!(holder instanceof ContentViewHolder) && !(holder instanceof ToolViewHolder) && !(holder instanceof ArticleViewHolder)) {
            if (holder instanceof CardViewHolder) {
                CardViewHolder cardHolder = (CardViewHolder) holder;
                bigcard bigcard = (bigcard) item;
                // Loads the remote picture into the card's image, with a drawable resource passed
                // as the fallback.
                ViewFinder.loadImage(this.activity, cardHolder.image, bigcard.getPicUrl(), 2131231902);
                // The whole card and its close icon get separate listeners, so a tap on the icon
                // is not handled as a tap that opens the card.
                ClickHandler clickHandler = new ClickHandler(15, this, bigcard);
                cardHolder.card.setOnClickListener(clickHandler);
                ClickDispatcher clickDispatcher2 = new ClickDispatcher(this, bigcard, item, 15);
                cardHolder.icon.setOnClickListener(clickDispatcher2);
            }
            return;
        }
        // One click and one long-click listener are built per bind and shared by whichever of the
        // three tool holders matches below.
        ClickHandler clickHandler = new ClickHandler(16, this, item);
        LongClickHandler longClickHandler = new LongClickHandler(5, this, item);
        int color;
        String listStyle = MMKV.defaultMMKV().getString("list_style", "colorful");
        // Only the "colorful" style uses the entry's own colour; any other style, and any
        // exception while parsing the colour (an unknown format, for example), falls back to a
        // colour resolved from a theme attribute, with black as the default.
        if ("colorful".equals(listStyle)) {
            try {
                color = Color.parseColor(item.getColor());
            } catch (Exception e) {
                color = CommonUtils.resolveIntAttr(this.activity, 2130970081, Color.BLACK);
            }
        } else {
            color = CommonUtils.resolveIntAttr(this.activity, 2130970081, Color.BLACK);
        }
        // Each branch sets the tint on the icon and hangs both listeners on the outer container,
        // so the whole cell responds to taps and long presses, not just the icon.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            CardItemBinding itemBinding = contentHolder.binding;
            itemBinding.titleView.setText(item.getTitle());
            itemBinding.iconView.setImageResource(item.getIcon());
            itemBinding.iconView.setColorFilter(color);
            View cardView = itemBinding.cardView;
            cardView.setOnClickListener(clickHandler);
            cardView.setOnLongClickListener(longClickHandler);
            return;
        }
        if (holder instanceof ToolViewHolder) {
            ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
            toolViewHolder.title.setText(item.getTitle());
            ImageView imageView = toolViewHolder.icon;
            imageView.setImageResource(item.getIcon());
            imageView.setColorFilter(color);
            View container = toolViewHolder.container;
            container.setOnClickListener(clickHandler);
            container.setOnLongClickListener(longClickHandler);
            return;
        }
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            articleViewHolder.title.setText(item.getTitle());
            ImageView imageView2 = articleViewHolder.icon;
            imageView2.setImageResource(item.getIcon());
            imageView2.setColorFilter(color);
            // Only the list layout has a subtitle line, so the description is shown in list mode
            // alone.
            articleViewHolder.subtitle.setText(item.getDescription());
            View container2 = articleViewHolder.container;
            container2.setOnClickListener(clickHandler);
            container2.setOnLongClickListener(longClickHandler);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Group header layout: each required child is looked up in turn, and i ends up holding the
        // ID of the first one that is missing, which the thrown message then names.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(this.activity).inflate(2131558934, parent, false);
            int i = R.id.titleView;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.image);
            if (imageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.group_name);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.titleView);
                    if (textView2 != null) {
                        // Bundles the header's views into the binding whose fields
                        // onBindViewHolder reads back for the title, the count, the arrow and the
                        // clickable header.
                        DialogManager viewBinding = new DialogManager(constraintLayout, imageView, constraintLayout, textView, textView2, 19);
                        OptionViewHolder optionViewHolder = new OptionViewHolder(constraintLayout);
                        optionViewHolder.binding = viewBinding;
                        return optionViewHolder;
                    }
                } else {
                    i = R.id.group_name;
                }
            } else {
                i = R.id.image;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        // Recommendation card: views are found with plain findViewById, with no check that they
        // exist.
        if (viewType == 5) {
            View inflate2 = LayoutInflater.from(this.activity).inflate(2131558871, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(inflate2);
            cardViewHolder.card = (CardView) inflate2.findViewById(R.id.bigcard_void);
            cardViewHolder.image = (ShapeableImageView) inflate2.findViewById(R.id.image);
            cardViewHolder.icon = (ImageView) inflate2.findViewById(R.id.close);
            return cardViewHolder;
        }
        if (viewType == 2) {
            boolean isLandscape = UiHelpers.isLandscape(this.activity);
            // Landscape overrides the stored count: 6 columns on a large screen, otherwise 11.
            // Portrait uses gridColumns, default 3. This must match the span count that
            // applyViewMode gives the layout manager.
            int columns = isLandscape ? UiHelpers.isLargeScreen(this.activity) ? 6 : 11 : this.gridColumns;
            // Only a count of exactly 3 picks the first layout, so landscape (6 or 11) and any
            // other portrait count get the second. Example: portrait with the default 3 uses the
            // first layout, and a stored 4 uses the second.
            View inflate3 = columns == 3 ? LayoutInflater.from(this.activity).inflate(2131558930, parent, false) : LayoutInflater.from(this.activity).inflate(2131558933, parent, false);
            return new ToolViewHolder(inflate3);
        }
        if (viewType == 3) {
            boolean isLandscape2 = UiHelpers.isLandscape(this.activity);
            // Same rule as the grid, but with circleGridColumns, default 4, so the default
            // portrait circle grid takes the second layout unless the stored count is 3.
            int circleColumns = isLandscape2 ? UiHelpers.isLargeScreen(this.activity) ? 6 : 11 : this.circleGridColumns;
            View inflate4 = circleColumns == 3 ? LayoutInflater.from(this.activity).inflate(2131558931, parent, false) : LayoutInflater.from(this.activity).inflate(2131558932, parent, false);
            CardView v = (CardView) inflate4.findViewById(R.id.tool_card);
            // On versions below API 27 the card's corner overlap and padding settings are changed
            // and its content is clipped to its rounded outline; newer versions keep the layout's
            // own settings.
            if (v != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                v.setPreventCornerOverlap(true);
                v.setUseCompatPadding(false);
                v.setClipToOutline(true);
            }
            return new ToolViewHolder(inflate4);
        }
        // Every type except 4 lands here, so the "flow" cell (type 1) is also what an unknown type
        // number gets; its root must be a CardView because the cast below does not check.
        if (viewType != 4) {
            View inflate5 = LayoutInflater.from(this.activity).inflate(2131558921, parent, false);
            int missingId = R.id.titleView;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate5, R.id.iconView);
            if (imageView2 != null) {
                CardView rootCard = (CardView) inflate5;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate5, R.id.titleView);
                if (textView3 != null) {
                    // The root card is passed twice, and onBindViewHolder hangs its listeners on
                    // the binding's card field.
                    CardItemBinding itemBinding = new CardItemBinding(imageView2, textView3, rootCard, rootCard);
                    ContentViewHolder contentViewHolder = new ContentViewHolder(rootCard);
                    contentViewHolder.binding = itemBinding;
                    return contentViewHolder;
                }
            } else {
                missingId = R.id.iconView;
            }
            // Like the header branch, missingId names the first required child that is absent, and
            // the message gives its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(missingId)));
        }
        // Type 4, the list row: the root is cast straight to ConstraintLayout and used as the
        // clickable container.
        View itemView = LayoutInflater.from(this.activity).inflate(2131559005, parent, false);
        ArticleViewHolder articleViewHolder = new ArticleViewHolder(itemView);
        articleViewHolder.container = (ConstraintLayout) itemView;
        articleViewHolder.icon = (ImageView) itemView.findViewById(R.id.icon);
        articleViewHolder.title = (TextView) itemView.findViewById(R.id.title);
        articleViewHolder.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        return articleViewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Layout position is checked against the list size before getItemViewType, because a
        // holder being attached can report -1 or a stale position.
        int position = holder.getLayoutPosition();
        // Group headers take the full row.
        if (position >= 0 && position < this.items.size() && getItemViewType(position) == 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Full span only applies when the layout params come from a staggered grid; the grid,
            // linear and flexbox managers set by the fragment give other params, and these are
            // left as they are.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }
}
