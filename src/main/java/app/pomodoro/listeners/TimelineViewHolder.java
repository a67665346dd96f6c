/*
 * Holds the day, weekday, month, marker and line views of one timeline row, so each view is looked
 * up once per inflated row.
 */
package app.pomodoro.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
   public TextView dayText;
   public TextView weekdayText;
   public TextView monthText;
   public View markerView;
   public View lineView;

   public TimelineViewHolder(View view) {
      super(view);
   }
}
