/*
 * Handles popup menu choices for four screens, and the type passed at construction decides how
 * target is cast. Type 0 sets the habit detail period and type 1 the homepage function filter.
 * Type 2 sets whether a day entry uses the solar or the lunar calendar, and any other type sets
 * the compounding unit of the interest calculator. Each branch writes the choice into its target's
 * fields and updates the matching text.
 */
package app.habit;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.finance.CompoundInterestCalculatorActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

import app.date.DateUtils;
import app.home.HomepageFragment;
import app.lunar.LunarConverter;

public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Cast inside onMenuItemClick to the class its type expects. A mismatched pair throws
     * ClassCastException on the first click.
     */
    public final Object target;
    public final int type;

    public MenuClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                HabitDetailActivity habitDetailActivity = (HabitDetailActivity) target;
                String periodLabel = menuItem.getTitle().toString();
                // The raw title becomes weekLabel. HabitDetailUpdater's chart step maps 日, 周, 月 or
                // 年 to a period and draws no chart for any other title.
                habitDetailActivity.weekLabel = periodLabel;
                habitDetailActivity.binding.labelView.setText(periodLabel);
                habitDetailActivity.refreshCalendar();
                return true;
            case 1:
                HomepageFragment homepageFragment = (HomepageFragment) target;
                int itemId = menuItem.getItemId();
                // The old mode is kept so that picking the current filter again neither saves nor
                // broadcasts. An unknown item id leaves the mode unchanged.
                int previousMode = homepageFragment.filterMode;
                if (itemId == R.id.action_filter_all) {
                    homepageFragment.filterMode = 0;
                } else if (itemId == R.id.action_filter_system) {
                    homepageFragment.filterMode = 1;
                } else if (itemId == R.id.action_filter_custom) {
                    homepageFragment.filterMode = 2;
                } else if (itemId == R.id.action_filter_pinned) {
                    homepageFragment.filterMode = 3;
                }
                if (previousMode != homepageFragment.filterMode) {
                    // The new mode is saved under homepage_filter_mode and sent in a broadcast
                    // with action recommendFragment, so receivers of that action can refilter.
                    MMKV.defaultMMKV().putInt("homepage_filter_mode", homepageFragment.filterMode);
                    Intent intent = new Intent("recommendFragment");
                    intent.putExtra("action", "filterFunctions");
                    intent.putExtra("filterMode", homepageFragment.filterMode);
                    homepageFragment.context.sendBroadcast(intent);
                }
                return true;
            case 2:
                addDayActivity addDayActivity = (addDayActivity) target;
                String calendarType = menuItem.getTitle().toString();
                // Choosing 公历 clears the lunar flag and date only when the entry is currently
                // lunar. Choosing 农历 converts only when the entry is not yet lunar, so repeating
                // the current choice changes nothing.
                if (!calendarType.equals("公历")) {
                    if (calendarType.equals("农历") && !addDayActivity.dayCurrent.isLunnerDate()) {
                        // The lunar flag is set before the end-time check. An entry whose end time
                        // is 10000 ms or less therefore still becomes lunar, and only its end date
                        // text is refreshed.
                        addDayActivity.dayCurrent.setIsLunner(1);
                        Calendar endDate = Calendar.getInstance();
                        endDate.setTimeInMillis(addDayActivity.dayCurrent.getEndTime());
                        // Hour, minute, second and millisecond are zeroed, so the end
                        // date is taken at midnight.
                        endDate.set(Calendar.HOUR_OF_DAY, 0);
                        endDate.set(Calendar.MINUTE, 0);
                        endDate.set(Calendar.SECOND, 0);
                        endDate.set(Calendar.MILLISECOND, 0);
                        if (addDayActivity.dayCurrent.getEndTime() > 10000) {
                            // MONTH is zero-based, hence the +1; March is 2 here and is
                            // passed as 3. The three converted parts go through padInt and are
                            // joined into one string.
                            int[] lunarDate = LunarConverter.convert(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH));
                            addDayActivity.dayCurrent.setLunnerDate(DateUtils.padInt(lunarDate[0]) + DateUtils.padInt(lunarDate[1]) + DateUtils.padInt(lunarDate[2]));
                            addDayActivity.dayCurrent.setIsLunner(1);
                            addDayActivity.setEndDate(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH), endDate.getTimeInMillis());
                        } else {
                            addDayActivity.updateEndDateText();
                        }
                    }
                } else if (addDayActivity.dayCurrent.isLunnerDate()) {
                    addDayActivity.dayCurrent.setIsLunner(0);
                    addDayActivity.dayCurrent.setLunnerDate("");
                    addDayActivity.updateEndDateText();
                }
                // This branch returns false, leaving the click unhandled, unlike the other three
                // branches.
                return false;
            default:
                CompoundInterestCalculatorActivity compoundInterestCalculatorActivity = (CompoundInterestCalculatorActivity) target;
                int unitItemId = menuItem.getItemId();
                // An item id other than the three units leaves compoundUnit as it was but still
                // sets the title to an empty string.
                String unitLabel = "";
                if (unitItemId == R.id.unit_year) {
                    compoundInterestCalculatorActivity.compoundUnit = 1;
                    unitLabel = "年";
                } else if (unitItemId == R.id.unit_month) {
                    compoundInterestCalculatorActivity.compoundUnit = 2;
                    unitLabel = "月";
                } else if (unitItemId == R.id.unit_day) {
                    compoundInterestCalculatorActivity.compoundUnit = 3;
                    unitLabel = "日";
                }
                ((TextView) compoundInterestCalculatorActivity.binding.titleText).setText(unitLabel);
                return true;
        }
    }
}
