package app.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Looks up each row view once when the holder is created, so binding and the click listeners can
 * reach them through its fields. It also keeps its SubscriptionAdapter, which the click listeners
 * use to get to the host activity. findViewById returns null for an id that the inflated layout
 * lacks, so such a field would fail only when it is first used.
 */
public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView countView;
    public final ConstraintLayout expandLayout;
    public final ImageView iconView;
    public final MaterialButton editButton;
    public final MaterialButton deleteButton;
    public final MaterialButton renewButton;
    public final TextView nextDateView;
    public final TextView noteView;
    public final TextView periodView;
    public final TextView priceView;
    public final CardView cardView;
    public final TextView statusView;
    public final TextView remarkView;
    public final TextView dateView;
    public final TextView titleView;
    public final TextView tagView;
    public final TextView switchView;
    /**
     * Click listeners reach the host activity through adapter.hostActivity.
     */
    public final SubscriptionAdapter adapter;

    public SubscriptionViewHolder(SubscriptionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardView = (CardView) view.findViewById(2131362312);
        this.titleView = (TextView) view.findViewById(2131364602);
        this.iconView = (ImageView) view.findViewById(2131363226);
        this.priceView = (TextView) view.findViewById(2131364603);
        this.dateView = (TextView) view.findViewById(2131364600);
        this.expandLayout = (ConstraintLayout) view.findViewById(2131363271);
        this.remarkView = (TextView) view.findViewById(2131364596);
        this.statusView = (TextView) view.findViewById(2131364599);
        this.periodView = (TextView) view.findViewById(2131364595);
        this.nextDateView = (TextView) view.findViewById(2131364601);
        this.switchView = (TextView) view.findViewById(2131364594);
        this.countView = (TextView) view.findViewById(2131364593);
        this.tagView = (TextView) view.findViewById(2131364598);
        this.noteView = (TextView) view.findViewById(2131364597);
        this.editButton = (MaterialButton) view.findViewById(2131362097);
        this.deleteButton = (MaterialButton) view.findViewById(2131362098);
        this.renewButton = (MaterialButton) view.findViewById(2131362096);
        ConstraintLayout footerLayout = (ConstraintLayout) view.findViewById(2131363272);
    }
}
