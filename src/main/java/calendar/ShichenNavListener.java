/*
 * Steps the shichen screen's shared calendar one day back for action 0, or one day forward for any
 * other code. It then refreshes the date text and reloads the shichen data for the new day.
 */
package calendar;

import android.view.View;

import com.elderex.toolbox.functions.calendar.ShichenActivity;

import java.util.Calendar;

/**
 * 时辰列表日期导航监听
 */
public final class ShichenNavListener implements View.OnClickListener {
    public final int action;
    public final ShichenActivity activity;
    
    public ShichenNavListener(ShichenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The date changes before both refresh calls so that they read the new day.
                activity.calendar.add(Calendar.DAY_OF_MONTH, -1);
                activity.updateDateText();
                activity.loadShichenData();
                break;
            default:
                activity.calendar.add(Calendar.DAY_OF_MONTH, 1);
                activity.updateDateText();
                activity.loadShichenData();
                break;
        }
    }
}
