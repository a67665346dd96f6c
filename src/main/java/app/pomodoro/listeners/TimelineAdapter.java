/*
 * Binds a growing list of Date objects to timeline rows, highlighting the row at selectedPosition
 * and turning rows that fall on the first of a month into month labels. When a row within
 * loadThreshold of the end is bound and no load is running, it posts a TimelineLoader in mode 0 to
 * the handler, and that loader then appends 30 more days. The loading flag it shares with
 * TimelineLoader keeps loads from overlapping. selectedPosition is an index into dates, so code
 * that inserts at the front must shift it, as TimelineLoader does.
 */
package app.pomodoro.listeners;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CallbackDispatcher;
import app.holiday.ActionClickListener;

import com.elderex.toolbox.functions.pomodoro.PomodoroTimelineActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class TimelineAdapter extends RecyclerView.Adapter {
   /**
    * Dates in ascending order, one per row; both ends grow by 30 days at a time through
    * TimelineLoader.
    */
   public ArrayList dates;
   public PomodoroTimelineActivity activity;
   /**
    * Index into dates of the highlighted row.
    */
   public int selectedPosition;
   public CallbackDispatcher clickCallback;
   public SimpleDateFormat dayFormat;
   public SimpleDateFormat weekdayFormat;
   public SimpleDateFormat monthFormat;
   /**
    * True from the moment a load is scheduled until TimelineLoader finishes it; checked both here
    * and in the loader.
    */
   public boolean loading;
   /**
    * Rows from the end that trigger loading: with 60 dates and a threshold of 5, binding any
    * position from 55 to 59 starts a load.
    */
   public int loadThreshold;
   public Handler handler;

   @Override
   public final int getItemCount() {
      return this.dates.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      TimelineViewHolder holder = (TimelineViewHolder)viewHolder;
      Date date = (Date)this.dates.get(position);
      holder.dayText.setText(this.dayFormat.format(date));
      String weekday = this.weekdayFormat.format(date);
      TextView weekdayText = holder.weekdayText;
      weekdayText.setText(weekday);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
      View markerView = holder.markerView;
      TextView dayText = holder.dayText;
      // Both branches set all four visibilities because recycled holders keep the previous row's
      // state; without that, a month row reused for an ordinary day would keep its day and weekday
      // hidden.
      TextView monthText = holder.monthText;
      // The first day of a month shows only the month label
      if (dayOfMonth == 1) {
         monthText.setVisibility(View.VISIBLE);
         monthText.setText(this.monthFormat.format(date));
         weekdayText.setVisibility(View.GONE);
         dayText.setVisibility(View.GONE);
         markerView.setVisibility(View.GONE);
      } else {
         monthText.setVisibility(View.GONE);
         weekdayText.setVisibility(View.VISIBLE);
         dayText.setVisibility(View.VISIBLE);
         markerView.setVisibility(View.VISIBLE);
      }

      int selected = this.selectedPosition;
      PomodoroTimelineActivity context = this.activity;
      // Background and colors are also reset on every bind because holders are recycled; the match
      // is by position, so the highlight follows whatever date sits at selectedPosition.
      if (position == selected) {
         holder.itemView.setBackgroundResource(2131230902);
         dayText.setTextColor(app.compat.ColorResolver.getColor(context, 2131100695));
         weekdayText.setTextColor(app.compat.ColorResolver.getColor(context, 2131100695));
         monthText.setTextColor(app.compat.ColorResolver.getColor(context, 2131100695));
      } else {
         holder.itemView.setBackgroundResource(2131230901);
         dayText.setTextColor(app.compat.ColorResolver.getColor(context, 2131099684));
         weekdayText.setTextColor(app.compat.ColorResolver.getColor(context, 2131099684));
         monthText.setTextColor(app.compat.ColorResolver.getColor(context, 2131099684));
      }

      holder.itemView.setOnClickListener(new ActionClickListener(18, this, holder));
      // Loads more days when the list end comes close
      if (position >= this.dates.size() - this.loadThreshold && !this.loading) {
         // The load is posted rather than run directly, so the insertion happens after this bind
         // returns; RecyclerView rejects adapter changes made while it is laying out rows.
         this.handler.post(new TimelineLoader(this, 0));
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated against parent with attachToRoot false because RecyclerView attaches the row
      // itself; the child views are looked up once here and kept on the holder.
      View view = LayoutInflater.from(this.activity).inflate(2131558893, parent, false);
      TimelineViewHolder holder = new TimelineViewHolder(view);
      holder.dayText = (TextView)view.findViewById(2131364545);
      holder.weekdayText = (TextView)view.findViewById(2131364623);
      holder.monthText = (TextView)view.findViewById(2131364569);
      holder.lineView = view.findViewById(2131363213);
      holder.markerView = view.findViewById(2131363261);
      return holder;
   }
}
