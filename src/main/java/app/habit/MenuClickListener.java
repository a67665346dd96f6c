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

/**
 * Popup menu handler whose target depends on type. Type 0 is a HabitDetailActivity, 1 a
 * HomepageFragment, 2 an addDayActivity, and any other value a CompoundInterestCalculatorActivity.
 */
public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final Object target;
    public final int type;

    public MenuClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                HabitDetailActivity habitDetailActivity = (HabitDetailActivity) obj;
                // The item title itself becomes the period label that HabitDetailUpdater reads (日,
                // 周, 月 or 年). Any other title makes the chart update stop without drawing.
                String charSequence = menuItem.getTitle().toString();
                habitDetailActivity.weekLabel = charSequence;
                habitDetailActivity.binding.labelView.setText(charSequence);
                habitDetailActivity.refreshCalendar();
                return true;
            case 1:
                HomepageFragment homepageFragment = (HomepageFragment) obj;
                int itemId = menuItem.getItemId();
                // The old mode is kept so the choice is saved and broadcast only when it changes.
                // An unknown id leaves the mode as it was.
                int i = homepageFragment.filterMode;
                if (itemId == R.id.action_filter_all) {
                    homepageFragment.filterMode = 0;
                } else if (itemId == R.id.action_filter_system) {
                    homepageFragment.filterMode = 1;
                } else if (itemId == R.id.action_filter_custom) {
                    homepageFragment.filterMode = 2;
                } else if (itemId == R.id.action_filter_pinned) {
                    homepageFragment.filterMode = 3;
                }
                if (i != homepageFragment.filterMode) {
                    MMKV.defaultMMKV().putInt("homepage_filter_mode", homepageFragment.filterMode);
                    // The broadcast carries action filterFunctions and the new mode under
                    // filterMode.
                    Intent intent = new Intent("recommendFragment");
                    intent.putExtra("action", "filterFunctions");
                    intent.putExtra("filterMode", homepageFragment.filterMode);
                    homepageFragment.context.sendBroadcast(intent);
                }
                return true;
            case 2:
                addDayActivity addDayActivity = (addDayActivity) obj;
                String charSequence2 = menuItem.getTitle().toString();
                // 公历 (Gregorian) clears lunar state only when it is set. 农历 (lunar) converts only
                // when the day is not already lunar. Other titles change nothing.
                if (!charSequence2.equals("公历")) {
                    if (charSequence2.equals("农历") && !addDayActivity.dayCurrent.isLunnerDate()) {
                        addDayActivity.dayCurrent.setIsLunner(1);
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(addDayActivity.dayCurrent.getEndTime());
                        // Fields 11 to 14 zero hour, minute, second and millisecond, so the end
                        // date is taken at midnight.
                        instance.set(11, 0);
                        instance.set(12, 0);
                        instance.set(13, 0);
                        instance.set(14, 0);
                        // End times of 10000 ms or less count as unset, so only the date text is
                        // refreshed.
                        if (addDayActivity.dayCurrent.getEndTime() > 10000) {
                            // Field 2 (MONTH) is zero-based, hence the +1; March is 2 here and is
                            // passed as 3. The three converted parts go through padInt and are
                            // joined into one string.
                            int[] convert = LunarConverter.convert(instance.get(1), instance.get(2) + 1, instance.get(5));
                            addDayActivity.dayCurrent.setLunnerDate(DateUtils.padInt(convert[0]) + DateUtils.padInt(convert[1]) + DateUtils.padInt(convert[2]));
                            addDayActivity.dayCurrent.setIsLunner(1);
                            addDayActivity.setEndDate(instance.get(1), instance.get(2) + 1, instance.get(5), instance.getTimeInMillis());
                        } else {
                            addDayActivity.updateEndDateText();
                        }
                    }
                } else if (addDayActivity.dayCurrent.isLunnerDate()) {
                    addDayActivity.dayCurrent.setIsLunner(0);
                    addDayActivity.dayCurrent.setLunnerDate("");
                    addDayActivity.updateEndDateText();
                }
                // Unlike the other branches, this one reports the click as not handled.
                return false;
            default:
                CompoundInterestCalculatorActivity compoundInterestCalculatorActivity = (CompoundInterestCalculatorActivity) obj;
                int itemId2 = menuItem.getItemId();
                String str = "";
                // compoundUnit is 1 for year, 2 for month and 3 for day. An unknown id keeps the
                // unit but sets an empty label.
                if (itemId2 == R.id.unit_year) {
                    compoundInterestCalculatorActivity.compoundUnit = 1;
                    str = "年";
                } else if (itemId2 == R.id.unit_month) {
                    compoundInterestCalculatorActivity.compoundUnit = 2;
                    str = "月";
                } else if (itemId2 == R.id.unit_day) {
                    compoundInterestCalculatorActivity.compoundUnit = 3;
                    str = "日";
                }
                ((TextView) compoundInterestCalculatorActivity.binding.titleText).setText(str);
                return true;
        }
    }
}
