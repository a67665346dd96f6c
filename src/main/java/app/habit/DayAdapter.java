/*
 * Binds a list of dates into RecyclerView rows, each showing a Chinese weekday label and the day
 * of the month, with one selectable position drawn highlighted. The activity supplies the date
 * list, and callers set the selected index and the listener. onBindViewHolder reads
 * selectedPosition on every bind, so a new selection shows only after the affected rows are
 * rebound. Each row's click goes to an ActionClickListener built with the row's position, mode 2
 * and this adapter.
 */
package app.habit;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.theme2.CommonUtils;
import app.ui.dispatch.ActionClickListener;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.habit.HabitActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DayAdapter extends RecyclerView.Adapter<DayViewHolder> {
    public final HabitActivity activity;
    public final ArrayList<Date> dates;
    /**
     * A value of -1 matches no adapter position, so no row starts out selected.
     */
    public int selectedPosition = -1;
    /**
     * Pattern "d" gives the day of the month without a leading zero, for example 5 rather than 05,
     * in the default locale and time zone.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. Calendar numbers Sunday as 1 and Saturday as 7,
     * so these map to indexes 0 and 6.
     */
    public final String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public HabitCheckListener listener;

    public DayAdapter(HabitActivity activity, ArrayList<Date> dates) {
        this.activity = activity;
        // The list is kept by reference, so later changes the activity makes to it appear here
        // once the adapter is notified.
        this.dates = dates;
    }

    public void setListener(HabitCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Only the index is stored and no notify call is made, so rows already on screen keep their
     * old highlight until rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_habit_date, parent, false);
        DayViewHolder holder = new DayViewHolder(itemView);
        holder.weekdayView = itemView.findViewById(R.id.weekday);
        holder.dateView = itemView.findViewById(R.id.date);
        return holder;
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        Date date = dates.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        holder.weekdayView.setText(weekdayNames[dayOfWeek]);

        String dayText = dayFormat.format(date);
        holder.dateView.setText(dayText);

        // 设置选中状态
        boolean isSelected = position == selectedPosition;
        holder.dateView.setSelected(isSelected);
        // The selected row gets white text. Other rows take colorPrimary resolved from the view's
        // own theme, so the colour follows whatever theme is applied.
        if (isSelected) {

            holder.dateView.setTextColor(Color.WHITE);
        } else {

            // 从dateView获取ColorPrimary的颜色值
            int primaryColor = CommonUtils.resolveViewIntAttr(holder.dateView, R.attr.colorPrimary);
            holder.dateView.setTextColor(primaryColor);
        }

        // 判断是否为当天
        Calendar today = Calendar.getInstance();
        // Both year and day of year are compared, so the same calendar day in another year is not
        // treated as today. A match replaces the weekday label with "今天".
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            holder.weekdayView.setText("今天");
        }

        // A new listener is built on each bind, so the captured position matches the row's current
        // content. A row that moves without being rebound keeps its old position.
        holder.itemView.setOnClickListener(new ActionClickListener(position, 2, this));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

}
