/*
 * Handles the add-day screen's callbacks in one class, and the mode field chosen at construction
 * picks which branch each callback runs. Date selection with mode 3 sets the start date. Any other
 * mode sets the end date, converting it to a lunar date string first when the entry is lunar.
 * Option selection with mode 0 sets the entry type, while other modes act on the cover image menu.
 * Palette results become the entry's light and dark colors, and a permission result either opens
 * the image picker or explains the refusal.
 */
package app.days;

import android.graphics.Color;
import app.result.ActivityResultListener;
import app.date.DateUtils;
import app.datepicker.DateSelectionListener;
import app.dispatch7.MultiActionHandler;
import app.dispatch8.PermissionRationaleHelper;
import app.lunar.LunarConverter;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elderex.toolbox.functions.days.addDayActivity;

import java.util.Calendar;
import java.util.Date;

public final class AddDayCallbacks implements app.ui3.OptionListener, Palette.PaletteAsyncListener, ActivityResultListener, DateSelectionListener {
    /**
     * Only two callbacks read this: onDateSelected treats 3 specially and onOptionSelected treats
     * 0 specially. onGenerated and onActivityResult ignore it.
     */
    public final int mode;
    public final addDayActivity activity;

    public AddDayCallbacks(addDayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        switch (mode) {
            case 3:
                {
                    addDayActivity activity = this.activity;
                    // Only the calendar fields are compared here, so the picked time of day is
                    // kept in the start time that gets stored.
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(date.getTime());
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                    // A positive difference from today is rejected with a toast and the
                    // startDateLayout animation. The exception is a date on the same day as
                    // originalEndTime, so an edited entry can keep its saved date.
                    if (DateUtils.daysBetweenStrings(DateUtils.todayDateString(), year + "-" + (month + 1) + "-" + dayOfMonth) > 0 && DateUtils.daysBetween(activity.originalEndTime, cal.getTimeInMillis()) != 0) {
                        AppUtils.showFadingToast(activity, "请选择今天之前的日子");
                        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), 2130772052);
                        activity.binding.startDateLayout.startAnimation(animation);
                    } else {
                        activity.dayCurrent.setStartTime(cal.getTimeInMillis());
                        activity.updateStartDateText();
                    }
                    return;
                }
            default:
                {
                    addDayActivity activity = this.activity;
                    // Lunar entries return from this branch whatever their type, so the past and
                    // future checks further down never apply to them.
                    if (activity.dayCurrent.isLunnerDate()) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(date.getTime());
                        // Clearing the time to midnight makes the end time passed to setEndDate
                        // the start of the picked day.
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH) + 1;
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        // Convert the solar date to a lunar date string (year + month + day)
                        int tableIndex = year - LunarConverter.yearInfos[0];
                        int[] yearTable = LunarConverter.yearInfos;
                        // The picked date is packed as year<<9 | month<<5 | day and compared with
                        // the table entry. If that entry is later, the date belongs to the
                        // previous table year, so the index steps back one; for example,
                        // tableIndex 5 with a later entry becomes 4.
                        if (yearTable[tableIndex] > ((year << 9) | (month << 5) | day)) {
                            tableIndex--;
                        }
                        int currentYearInfo = yearTable[tableIndex];
                        // The entry is unpacked with extractBits at offsets 9, 5 and 0, matching
                        // the packing above, to give the solar date it stores. The offset is the
                        // day count from that date to the picked date.
                        int currentLunarYear = LunarConverter.extractBits(currentYearInfo, 12, 9);
                        int currentLunarMonth = LunarConverter.extractBits(currentYearInfo, 4, 5);
                        int lunarDay = LunarConverter.extractBits(currentYearInfo, 5, 0);
                        long offset = LunarConverter.solarToDays(year, month, day) - LunarConverter.solarToDays(currentLunarYear, currentLunarMonth, lunarDay);
                        // The same index selects the month data: extractBits(…, 4, 13) gives the
                        // leap month number, and the single bits below it give each month's length
                        // in the loop.
                        int yearMonthInfo = LunarConverter.monthDayBits[tableIndex];
                        int leapMonth = LunarConverter.extractBits(yearMonthInfo, 4, 13);
                        int lunarYear = LunarConverter.yearInfos[0] + tableIndex;
                        int lunarMonth = 1;
                        // Adding one makes the day 1-based. A picked date equal to the entry's
                        // date gives offset 0 and lunar day 1.
                        long offset2 = offset + 1;
                        int monthIndex = 0;
                        // Whole months are subtracted while the remaining count is larger than the
                        // month's length, over at most 13 months, enough for a year with a leap
                        // month. For example, offset2 41 with a 30-day first month leaves month 2,
                        // day 11.
                        while (true) {
                            if (monthIndex < 13) {
                                long daysInMonth = LunarConverter.extractBits(yearMonthInfo, 1, 12 - monthIndex) == 1 ? 30L : 29L;
                                if (offset2 <= daysInMonth) {
                                    break;
                                }
                                lunarMonth++;
                                offset2 -= daysInMonth;
                                monthIndex++;
                            } else {
                                break;
                            }
                        }
                        int lunarDay2 = (int) offset2;
                        // A month counted after the leap month is shifted down one, so the leap
                        // month repeats the number of the month before it. With leapMonth 4,
                        // counted month 5 becomes 4 and counted month 6 becomes 5. A leapMonth of
                        // 0 means no shift.
                        int finalLunarMonth = (leapMonth == 0 || lunarMonth <= leapMonth) ? lunarMonth : lunarMonth - 1;
                        // The stored string is the lunar year followed by padInt of the month and
                        // day, with no separators.
                        String newDateStr = lunarYear + DateUtils.padInt(finalLunarMonth) + DateUtils.padInt(lunarDay2);
                        activity.dayCurrent.setLunnerDate(newDateStr);
                        activity.dayCurrent.setIsLunner(1);
                        // The end date is still set from the solar calendar, so a lunar entry
                        // keeps both the lunar string and a solar end time.
                        activity.setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.getTimeInMillis());
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(date.getTime());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    int year2 = calendar.get(Calendar.YEAR);
                    int month2 = calendar.get(Calendar.MONTH);
                    int day2 = calendar.get(Calendar.DAY_OF_MONTH);
                    // Type "0" rejects dates before today. Other types reject dates after today.
                    // In both cases the same day as originalEndTime is exempt.
                    if ("0".equals(activity.dayCurrent.getType())) {
                        if (DateUtils.daysBetweenStrings(DateUtils.todayDateString(), String.valueOf(year2) + "-" + String.valueOf(month2 + 1) + "-" + String.valueOf(day2)) < 0 && DateUtils.daysBetween(activity.originalEndTime, calendar.getTimeInMillis()) != 0) {
                            // showInvalidDateTip gets false for a past date on a type "0" entry
                            // and true for a future date on other types.
                            activity.showInvalidDateTip(false);
                            return;
                        } else {
                            activity.setEndDate(year2, month2, day2, calendar.getTimeInMillis());
                            return;
                        }
                    } else {
                        Calendar calendar2 = Calendar.getInstance();
                        // For non-"0" types the comparison and the stored time come from this
                        // fresh calendar, set to the picked day at 00:00:00.
                        calendar2.set(year2, month2, day2, 0, 0, 0);
                        if (DateUtils.daysBetweenStrings(DateUtils.todayDateString(), String.valueOf(year2) + "-" + String.valueOf(month2 + 1) + "-" + String.valueOf(day2)) > 0 && DateUtils.daysBetween(activity.originalEndTime, calendar2.getTimeInMillis()) != 0) {
                            activity.showInvalidDateTip(true);
                            return;
                        } else {
                            activity.setEndDate(year2, month2, day2, calendar2.getTimeInMillis());
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public void onOptionSelected(int index, String option) {
        // The initial 2 is always overwritten by the label switch below before it is read.
        int i = 2;
        switch (this.mode) {
            // Menu positions map to type strings out of order: index 0 gives "0", 1 gives "2" and
            // 2 gives "1". Any other index keeps the current type but still refreshes the UI.
            case 0:
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                        } else {
                            this.activity.dayCurrent.setType("1");
                        }
                    } else {
                        this.activity.dayCurrent.setType("2");
                    }
                } else {
                    this.activity.dayCurrent.setType("0");
                }
                this.activity.updateTypeUi();
                this.activity.updateCoverAndIcons();
                return;
            default:
                addDayActivity activity = this.activity;
                activity.getClass();
                // The cover menu is matched by its label text (choose from album, remove cover,
                // re-crop). A label that matches none of them becomes -1 and nothing happens.
                switch (option) {
                    case "从相册选取": i = 0; break;
                    case "移除封面": i = 1; break;
                    case "重新裁剪": i = 2; break;
                    default: i = -1; break;
                }
                switch (i) {
                    case 0: activity.requestImagePick(); break;
                    case 1:
                        // Removing the cover stores an empty picture path, then refreshes the type
                        // UI and the cover the same way the type menu does.
                        activity.dayCurrent.setPicture("");
                        activity.updateTypeUi();
                        activity.updateCoverAndIcons();
                        break;
                    // Re-cropping reuses the picture path already stored on dayCurrent.
                    case 2: activity.startCrop(activity.dayCurrent.getPicture()); break;
                }
                return;
        }
    }

    @Override
    public void onGenerated(Palette colorPalette) {
        int lightColor;
        int darkColor;
        // With no palette the colors fall back to fixed black for light and yellow for dark.
        if (colorPalette == null) {
            lightColor = Color.BLACK;
            darkColor = Color.YELLOW;
        } else {
            addDayActivity activity = this.activity;
            activity.getClass();
            // The light color tries light vibrant, vibrant, dark vibrant and muted in turn, with 0
            // as the not-found default. It then tries the dominant swatch and stays 0 if that is
            // missing too.
            int color = colorPalette.getColorForTarget(Target.LIGHT_VIBRANT, 0);
            if (color == 0) {
                color = colorPalette.getColorForTarget(Target.VIBRANT, 0);
            }
            if (color == 0) {
                color = colorPalette.getColorForTarget(Target.DARK_VIBRANT, 0);
            }
            if (color == 0) {
                color = colorPalette.getColorForTarget(Target.MUTED, 0);
            }
            Palette.Swatch paletteSwatch = colorPalette.getDominantSwatch();
            if (color == 0) {
                color = paletteSwatch != null ? paletteSwatch.getRgb() : 0;
            }
            lightColor = color;
            // The dark color runs its own chain: dark vibrant, then vibrant, muted and the
            // dominant swatch. A palette that has only a muted swatch gives that muted color to
            // both light and dark.
            darkColor = colorPalette.getColorForTarget(Target.DARK_VIBRANT, 0);
            if (darkColor == 0) {
                darkColor = colorPalette.getColorForTarget(Target.DARK_VIBRANT, 0);
            }
            if (darkColor == 0) {
                darkColor = colorPalette.getColorForTarget(Target.VIBRANT, 0);
            }
            if (darkColor == 0) {
                darkColor = colorPalette.getColorForTarget(Target.MUTED, 0);
            }
            if (darkColor == 0) {
                darkColor = paletteSwatch != null ? paletteSwatch.getRgb() : 0;
            }
        }
        // Both colors are written on every call, replacing any color dayCurrent held before.
        this.activity.dayCurrent.setColor(lightColor);
        this.activity.dayCurrent.setColor_dark(darkColor);
    }

    @Override
    public void onActivityResult(Object result) {
        // The result must be a non-null Boolean, because the cast and the unboxing throw
        // otherwise.
        Boolean granted = (Boolean) result;
        addDayActivity activity = this.activity;
        boolean isGranted = granted;
        if (isGranted) {
            activity.requestImagePick();
            return;
        }
        // Below API 23 a refusal does nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the rationale helper returns false, the alert offers a settings button handled
            // by MultiActionHandler in mode 9. When it returns true, only a toast says no picture
            // can be chosen.
            if (!PermissionRationaleHelper.showsDayReadStorageRationale(activity)) {
                DialogManager dialogManager = DialogManager.getInstance();
                MultiActionHandler handler = new MultiActionHandler(activity, 9);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(handler, activity, "权限获取失败", "没有存储权限，将无法选择图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
            } else {
                AppUtils.showFadingToast(activity, "未授予存储权限，无法选择图片");
            }
        }
    }
}
