/*
 * RecyclerView holder whose constructor only passes the item view up; every view field, the two
 * FlexboxLayouts included, starts null and has to be assigned before a row is bound.
 */
package app.lottery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public final class LotteryViewHolder extends RecyclerView.ViewHolder {
    public TextView issueView;
    public TextView dateView;
    public TextView moneyView;
    public TextView countView;
    public TextView prizeView;
    public TextView drawNumbersView;

    public FlexboxLayout redBallsLayout;
    public FlexboxLayout blueBallsLayout;
    public TextView typeView;

    public LotteryViewHolder(View itemView) {
        super(itemView);
    }
}
