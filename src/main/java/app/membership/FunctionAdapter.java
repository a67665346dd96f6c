/*
 * Drives a RecyclerView of tools with an optional banner row on top. Whether the banner shows
 * comes from the stored banner_closed flag, read once in the constructor and cleared by
 * BannerClickListener; every later position maps into the functions list shifted by one.
 * onCreateViewHolder inflates and checks the banner or row layout by view type, and
 * onBindViewHolder fills a row from its function entry, tints the icon by the list_style setting
 * and attaches click and long-click handlers.
 */
package app.membership;

import app.account.DialogBinding;

import app.adapter2.LongClickHandler;

import app.adapter.ClickHandler;

import app.binding.CookbookItemBinding;

import app.text.StringUtils;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.entity.function;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public final class FunctionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Shared with the caller; entries may be null and are then drawn as an unavailable
     * placeholder.
     */
    public final ArrayList<function> functions;
    /**
     * True while the banner occupies position 0; every position calculation below depends on it.
     */
    public boolean bannerVisible = true;

    public FunctionAdapter(Context context, ArrayList<function> functions) {
        this.bannerVisible = !MMKV.defaultMMKV().getBoolean("banner_closed", false);
        this.functions = functions;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Example: 5 functions with the banner shown give 6 rows, and 5 once it is closed.
        return this.functions.size() + (this.bannerVisible ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the banner and type 1 a tool row; once the banner is gone, position 0 is an
        // ordinary row.
        return (position == 0 && this.bannerVisible) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // Listeners are rebuilt on every bind; action 0 opens the banner page and action 1
            // closes it.
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            ((CardView) bannerViewHolder.binding.card).setOnClickListener(new BannerClickListener(this, 0));
            ((ImageView) bannerViewHolder.binding.closeIcon).setOnClickListener(new BannerClickListener(this, 1));
        } else if (holder instanceof FunctionViewHolder) {
            FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
            // Removes the banner's slot: with the banner shown, position 3 reads functions index
            // 2.
            int index = position - (this.bannerVisible ? 1 : 0);
            final function functionVar = this.functions.get(index);
            if (functionVar == null) {
                functionViewHolder.binding.icon.setImageResource(android.R.drawable.ic_menu_help);
                functionViewHolder.binding.title.setText("功能未找到");
                functionViewHolder.binding.description.setText("该功能暂不可用");
                functionViewHolder.binding.icon.setColorFilter(Color.GRAY);
                // Holders are recycled, so listeners left from an earlier row must be cleared or a
                // tap on this placeholder would act on that row's tool.
                functionViewHolder.itemView.setOnClickListener(null);
                functionViewHolder.itemView.setOnLongClickListener(null);
                return;
            }
            functionViewHolder.binding.icon.setImageResource(functionVar.getIcon());
            functionViewHolder.binding.title.setText(functionVar.getTitle());
            // Only the text before the first '|' is shown: "Notes|More" shows "Notes", and a
            // description without '|' is shown whole.
            functionViewHolder.binding.description.setText(functionVar.getDescription().split("\\|")[0]);
            // list_style defaults to colorful when unset, so each tool's own color is used unless
            // another style is stored.
            boolean equals = "colorful".equals(MMKV.defaultMMKV().getString("list_style", "colorful"));
            Context context = this.context;
            int tint;
            if (equals) {
                try {
                    tint = Color.parseColor(functionVar.getColor());
                } catch (Exception e) {
                    tint = CommonUtils.resolveIntAttr(context, 2130970081, Color.BLACK);
                }
            } else {
                tint = CommonUtils.resolveIntAttr(context, 2130970081, Color.BLACK);
            }
            functionViewHolder.binding.icon.setColorFilter(tint);
            // Both handlers receive this adapter and the row's function entry; they are replaced
            // on each bind because holders are reused.
            functionViewHolder.itemView.setOnClickListener(new ClickHandler(11, this, functionVar));
            functionViewHolder.itemView.setOnLongClickListener(new LongClickHandler(2, this, functionVar));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = StringUtils.inflate(parent, 2131559028, parent, false);
            CardView cardView = (CardView) view;
            // Each required child is looked up in turn; the id of the first missing one is reported.
            int missingId = 2131363030;
            if ((ImageView) ViewFinder.findChildViewById(view, 2131363030) != null) {
                missingId = 2131363212;
                ImageView closeView = (ImageView) ViewFinder.findChildViewById(view, 2131363212);
                if (closeView != null) {
                    missingId = 2131364350;
                    if ((TextView) ViewFinder.findChildViewById(view, 2131364350) != null) {
                        DialogBinding dialogBinding = new DialogBinding(cardView, cardView, closeView, 27);
                        return new BannerViewHolder(dialogBinding);
                    }
                }
            }
            // Reached only when a lookup fails; getResourceName turns missingId into its
            // package:type/name form for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View view = StringUtils.inflate(parent, 2131558917, parent, false);
        // Five children are required; the first ImageView is only checked, while the other four go
        // into the binding with the ConstraintLayout root.
        int missingId = 2131363208;
        if ((ImageView) ViewFinder.findChildViewById(view, 2131363208) != null) {
            missingId = 2131363218;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, 2131363218);
            if (iconView != null) {
                missingId = 2131364549;
                TextView descriptionView = (TextView) ViewFinder.findChildViewById(view, 2131364549);
                if (descriptionView != null) {
                    missingId = 2131364609;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131364609);
                    if (titleView != null) {
                        missingId = 2131364846;
                        View extraView = ViewFinder.findChildViewById(view, 2131364846);
                        if (extraView != null) {
                            CookbookItemBinding itemBinding = new CookbookItemBinding((ConstraintLayout) view, iconView, descriptionView, titleView, extraView);
                            return new FunctionViewHolder(itemBinding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
