/*
 * Grows TimelineAdapter's date list in steps posted on the adapter's handler. Mode 0 claims the
 * loading flag and posts mode 1, mode 1 appends 30 days at the end, and any other mode prepends 30
 * days at the front. Both growing modes clear loading when they finish, so the next bind near the
 * end can schedule another load.
 */
package app.pomodoro.listeners;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.text.EditTextUtil;

public final class TimelineLoader implements Runnable {
   public final int mode;
   public final TimelineAdapter adapter;

   public TimelineLoader(TimelineAdapter adapter, int mode) {
      this.mode = mode;
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      TimelineAdapter adapter;
      switch(this.mode) {
      case 0:
         // Schedules loading of the following days unless a load is already running
         adapter = this.adapter;
         if (!adapter.loading) {
            adapter.loading = true;
            // The flag is set before posting, so further binds near the end schedule nothing until
            // mode 1 clears it.
            adapter.handler.post(new TimelineLoader(adapter, 1));
         }
         break;
      case 1:
         // Appends the 30 days after the last loaded date
         adapter = this.adapter;
         ArrayList dates = adapter.dates;
         Date date = (Date)EditTextUtil.getFromEnd(1, dates);
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(date);
         // Adding days rolls over month and year ends.
         calendar.add(Calendar.DAY_OF_MONTH, 1);
         ArrayList added = new ArrayList();

         for(int i = 0; i < 30; ++i) {
            // getTime returns a new Date on each pass, so the list gets 30 separate objects for 30
            // consecutive days.
            added.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
         }

         int oldSize = dates.size();
         dates.addAll(added);
         // Notifies from the old size, so existing rows keep their positions.
         adapter.notifyItemRangeInserted(oldSize, added.size());
         adapter.loading = false;
         break;
      default:
         // Prepends the 30 days before the first loaded date and shifts the selection
         adapter = this.adapter;
         dates = adapter.dates;
         date = (Date)dates.get(0);
         calendar = Calendar.getInstance();
         calendar.setTime(date);
         calendar.add(Calendar.DAY_OF_MONTH, -1);
         added = new ArrayList();

         for(int i = 0; i < 30; ++i) {
            // Each earlier day goes in at index 0, so the batch stays in ascending order and ends
            // with the day just before the old first date.
            added.add(0, calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, -1);
         }

         dates.addAll(0, added);
         adapter.notifyItemRangeInserted(0, added.size());
         int selected = adapter.selectedPosition;
         // Every old row moved down by 30, so the selection moves by the same amount; a selection
         // at 10 becomes 40 and stays on the same date.
         adapter.selectedPosition = selected + added.size();
         adapter.loading = false;
      }

   }
}
