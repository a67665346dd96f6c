/*
 * RecyclerView holder for one calendar day row. Its six text fields are not set by the
 * constructor, so they stay null until the code that binds the row assigns them.
 */
package calendar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 日历日期ViewHolder
 */
public final class CalendarViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText, weekText, ganzhiText, lunarText, yiText, jiText;

    public CalendarViewHolder(View itemView) {
        super(itemView);
    }
}
