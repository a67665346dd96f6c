/*
 * Holds the views of one asset card, looked up once when the card is inflated so that each bind
 * reuses them instead of searching the view tree again.
 */
package app.asset.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

public final class AssetViewHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference the listeners use to reach the list activity and the adapter's context.
     */
    public final AssetAdapter adapter;
    /**
     * Receives the dimming alpha and the card click; its parent is the root of the expand
     * transition.
     */
    public final CardView cardView;
    public final TextView titleView;
    public final TextView emojiView;
    public final ImageView iconView;
    public final TextView daysView;
    public final TextView summaryView;
    /**
     * Shown or hidden both on bind and on the expand click, following the Asset's expanded flag.
     */
    public final ConstraintLayout expandLayout;
    public final TextView dateView;
    public final TextView priceView;
    public final TextView dailyAverageView;
    public final TextView statusView;
    public final TextView noteView;
    public final MaterialButton editButton;
    /**
     * Its label is reset on every bind to the action it will perform.
     */
    public final MaterialButton toggleButton;
    public final MaterialButton deleteButton;

    public AssetViewHolder(AssetAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each cast must match the layout's view type or holder creation throws
        // ClassCastException; an id missing from the layout leaves the field null, and the later
        // bind then throws.
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.emojiView = (TextView) view.findViewById(R.id.tv_emoji);
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.daysView = (TextView) view.findViewById(R.id.tv_days);
        this.summaryView = (TextView) view.findViewById(R.id.tv_summary);
        this.expandLayout = (ConstraintLayout) view.findViewById(R.id.expand_layout);
        this.dateView = (TextView) view.findViewById(R.id.tv_date);
        this.priceView = (TextView) view.findViewById(R.id.tv_price);
        this.dailyAverageView = (TextView) view.findViewById(R.id.tv_daily_average);
        this.statusView = (TextView) view.findViewById(R.id.tv_status);
        this.noteView = (TextView) view.findViewById(R.id.tv_note);
        this.editButton = (MaterialButton) view.findViewById(R.id.btn_edit);
        this.toggleButton = (MaterialButton) view.findViewById(R.id.btn_toggle);
        this.deleteButton = (MaterialButton) view.findViewById(R.id.btn_delete);
        ConstraintLayout buttonContainer = (ConstraintLayout) view.findViewById(R.id.button_container);
        ViewGroup itemRoot = (ViewGroup) view;
    }
}
