/*
 * Shows a swipeable pager of saved days, either passed in through the "days" extra or loaded from
 * the database with status "normal", with a detail panel that describes the day on the current
 * page. onCreate finds the layout's views, builds the binding, loads the list and sets up the
 * pager and toolbar, then fills the panel through updateDayInfo. For birthdays (type "1"),
 * updateDayInfo and updateTimeDisplay both move the target date to the next occurrence of the
 * month and day, from a lunar date when one is set and from the solar date otherwise. A birthday
 * that falls on today is flagged as today and rolled to next year. The tipPosted flag pairs each
 * post of hideTipTask with one removal across onCreate, onResume, onPause and onDestroy, so the
 * task is never queued twice. changeLayout fades between the pager and the list view, and ignores
 * taps while a fade is marked as running.
 */
package com.elderex.toolbox.functions.days;

import app.list.ActionReceiver;

import app.adapter.MultiTypeAdapter;

import app.dispatch.MultiCallback;

import app.favor.ui.PageChangeDispatcher;

import app.binding.ActivityBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.myViews.textview.EvaporateTextView;
import com.tencent.mmkv.MMKV;

import app.cache2.TaskRunnable;

import app.days.DayListUpdater;

import java.util.Calendar;
import java.util.List;

import app.guide.GuideBuilder;

import app.overlay.GuideConfig;

import online.osslab.CircleProgressBar;

import org.litepal.LitePal;

import app.date.DateUtils;
import app.dispatch6.CompatHelpers;
import click.ClickHandler;
import app.callbacks3.CallbackDispatcher;
import app.text.StringUtils;
import app.lunar.LunarFormatter;
import app.report.ErrorReporter;
import views.ViewFinder;
import lunar.CalendarDate;

public class DayListActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Index into mDayList of the page being shown. It is read from the "pos" extra and reset to 0
     * when it is past the end of the list. updateCounter shows it 1-based.
     */
    public int mCurrentPos = 0;
    /**
     * True while the list view is the chosen layout. Only changeLayout flips it.
     */
    public boolean mIsListShown = false;
    /**
     * Set to true when a 500 ms fade starts. While it is true, changeLayout returns at once, so a
     * second tap cannot start an opposite fade on top of the running one.
     */
    public boolean mIsAnimating = false;
    public MultiTypeAdapter mPagerAdapter;
    /**
     * Once onCreate continues past its empty check, this list holds at least one day. When it is
     * empty, the activity finishes instead.
     */
    public List<day> mDayList;
    /**
     * The day at mCurrentPos, or the record fetched again from the database in onActivityResult.
     * When it is null, updateDayInfo and updateTimeDisplay do nothing.
     */
    public day mCurrentDay;
    public ActionReceiver dayReceiver;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler();
    public ActivityBinding binding;

    public static final int INIT_INDEX = 0;

    /**
     * Compares only month and day-of-month, ignoring year and time of day. A calendar on 5 March
     * of one year therefore matches 5 March of any other year, which is what lets a birthday be
     * recognised as today.
     */
    public static boolean isSameMonthDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    public TaskRunnable hideTipTask;
    /**
     * True while hideTipTask is queued on the handler. Every post sets it and every removal clears
     * it.
     */
    public boolean tipPosted = false;
    @Override
    public final void onPause() {
        super.onPause();
        // 安全地移除任务，避免重复移除
        if (tipPosted) {
            // Drops the pending task so it cannot run while the activity is paused. onResume posts
            // it again.
            handler.removeCallbacks(hideTipTask);
            tipPosted = false;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // 只在必要时启动任务
        if (!tipPosted) {
            // On the first resume after onCreate the flag is already true, so the task posted in
            // onCreate is not queued a second time.
            handler.post(hideTipTask);
            tipPosted = true;
        }
        // Recomputed on every resume because the date may have changed while the activity was in
        // the background. For example, a birthday that was tomorrow becomes today.
        updateTimeDisplay();
    }


    /**
     * Toggles between the list view and the pager. The view argument is unused, so guideClick can
     * call this directly.
     */
    public void changeLayout(View view) {
        if (mIsAnimating) return;

        mIsListShown = !mIsListShown;

        // Showing the list makes button8 visible first, then fades the pager to transparent over
        // 500 ms. DayListUpdater with code 2 runs when the fade ends.
        if (mIsListShown) {
            ((ConstraintLayout) binding.button8).setVisibility(View.VISIBLE);
            ((ViewPager2) binding.badgeImage).animate()
                    .alpha(0f)
                    .setDuration(500)
                    .withEndAction(new DayListUpdater(this,2))
                    .start();
            // Set only after the fade has started. From here, further calls are ignored until the
            // flag is cleared.
            mIsAnimating = true;
        } else {
            ((ViewPager2) binding.badgeImage).setVisibility(View.VISIBLE);
            ((ViewPager2) binding.badgeImage).animate()
                    .alpha(1f)
                    .setDuration(500)
                    .withEndAction(new DayListUpdater(this,3))
                    .start();
            ((CircleProgressBar) binding.btnBackspace).setVisibility(View.INVISIBLE);
            mIsAnimating = true;
        }
    }

    /**
     * Switches the layout and hides the tip button before showing an overlay that points at the
     * title text and is dismissed by a tap.
     */
    public void guideClick(View view) {
        changeLayout(view);
        ((FloatingActionButton) binding.button5).hide();
        
        // 创建引导配置
        GuideConfig guideConfig = new GuideBuilder(this);
        guideConfig.targetView = (TextView) binding.btnPlusMinus;
        guideConfig.dismissOnClick = true;
        guideConfig.title = "显示详情";
        guideConfig.showOverlay = true;
        guideConfig.content = "点击空白处可显示日子详情";
        // The colour falls back in two steps: "IconColor" if stored, else the stored
        // "defaultColor", else the literal default.
        int defaultColor = MMKV.defaultMMKV().decodeInt("defaultColor", -8209227);
        guideConfig.color = MMKV.defaultMMKV().decodeInt("IconColor", defaultColor);
        guideConfig.listener = new MultiCallback(13);
        guideConfig.show();
    }

    /**
     * Writes the page counter as position over size. For example, mCurrentPos 2 in a list of 5
     * shows "3/5". An empty list leaves the text unchanged rather than writing "1/0".
     */
    public final void updateCounter() {
        if (!mDayList.isEmpty()) {
            ((TextView) binding.btnPlus).setText((mCurrentPos + 1) + "/" + mDayList.size());
        }
    }

    // Reloads the days whose status is "normal", as onCreate does without a "days" extra.
    public final void loadDays() {
        mDayList = LitePal.where("status = ?", "normal").find(day.class);
        // The list object has just been replaced, so the adapter is told to redraw everything
        // before the counter is refreshed.
        mPagerAdapter.notifyDataSetChanged();
        updateCounter();
    }

    public final void setupViewPager() {
        // The adapter is built from this activity. The pager is then sent to mCurrentPos without
        // animation, so it opens on the requested day instead of scrolling from page 0.
        mPagerAdapter = new MultiTypeAdapter(this);
        ((ViewPager2) binding.badgeImage).setAdapter(mPagerAdapter);
        ((ViewPager2) binding.badgeImage).setCurrentItem(mCurrentPos, false);
        ((ViewPager2) binding.badgeImage).registerOnPageChangeCallback(new PageChangeDispatcher(this,6));
        ((ViewPager2) binding.badgeImage).setOffscreenPageLimit(3); // 预加载页面数量

        // 设置横向滚动平滑过渡
        View childView = ((ViewPager2) binding.badgeImage).getChildAt(0);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The
        // instanceof check skips the tuning if that child is something else.
        if (childView instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView recyclerView =
                    (androidx.recyclerview.widget.RecyclerView) childView;
            recyclerView.setOverScrollMode(androidx.recyclerview.widget.RecyclerView.OVER_SCROLL_NEVER);

            // 优化滚动性能
            recyclerView.setHasFixedSize(true);
            // Keeps up to five off-screen item views cached so they can be reused without
            // rebinding.
            recyclerView.setItemViewCacheSize(5);
        }

        updateCounter();
    }

    /**
     * Fills the detail panel for mCurrentDay: title and target date, the pin menu title, the
     * countdown label, and for birthdays a freshly computed next occurrence. It then posts
     * DayListUpdater code 0 and writes the type-specific "added on" or "born on" text. It can
     * change the day object's today flag, target day and pass flag, so later reads of mCurrentDay
     * see the rolled-forward birthday.
     */
    public final void updateDayInfo() {
        if (mCurrentDay == null) return;

        ((TextView) binding.btnPlusMinus).setText(mCurrentDay.getTitle());
        ((TextView) binding.buttonMultiply).setText(mCurrentDay.getTargetDay());
        ((TextView) binding.btnPlusMinus).setVisibility(View.VISIBLE);
        ((TextView) binding.buttonMultiply).setVisibility(View.VISIBLE);

        // The null check lets this run even when the menu does not contain the top item (menu_top,
        // the item the menu's click handler pins with).
        if (((Toolbar) binding.toolbar).getMenu().findItem(R.id.menu_top) != null){
            // A pinned day offers "取消置顶" (unpin), any other day offers "置顶" (pin).
            if (mCurrentDay.isTop()) {
                ((Toolbar) binding.toolbar).getMenu().findItem(R.id.menu_top).setTitle("取消置顶");
            } else {
                ((Toolbar) binding.toolbar).getMenu().findItem(R.id.menu_top).setTitle("置顶");
            }
        }


        String targetDateStr = "";
        // Assigned on every birthday path, whether lunar, lunar fallback or solar, before it is
        // formatted.
        long targetTime;

        // A day already flagged as today shows "已到来" and its stored top date followed by "今天", and
        // skips the birthday recalculation entirely.
        if (mCurrentDay.isToday()) {
            ((TextView) binding.btnEquals).setText("已到来");
            ((TextView) binding.buttonMultiply).setText(mCurrentDay.getTop_date() + " " + "今天");
        } else {
            // Type "1" is a birthday. Its target is moved to the next occurrence, not left at the
            // stored date.
            if (mCurrentDay.getType().equals("1")) {
                // 生日类型
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);

                // 生日逻辑处理
                if (mCurrentDay.isLunnerDate()) {
                    try {
                        String lunnerDateStr = mCurrentDay.getLunnerDate();
                        // The lunar string is read as four year digits, two month digits and two
                        // day digits. For example, "19900815" gives month 8 and day 15. A null,
                        // "NULL" or shorter value throws here and ends in the solar fallback of
                        // the catch block.
                        if (lunnerDateStr == null || lunnerDateStr.equals("NULL") || lunnerDateStr.length() < 8) {
                            throw new IllegalArgumentException("农历日期格式不正确");
                        }
                        // 从农历日期字符串中提取月日
                        int lunnerMonth = Integer.parseInt(lunnerDateStr.substring(4, 6));
                        // A non-numeric substring raises NumberFormatException. That exception is
                        // caught by the same handler and falls back to the solar birthday.
                        int lunnerDay = Integer.parseInt(lunnerDateStr.substring(6, 8));
                        // 检查月日是否在有效范围内
                        if (lunnerMonth < 1 || lunnerMonth > 12 || lunnerDay < 1 || lunnerDay > 30) {
                            // Lunar days stop at 30, so day 31 or month 13 is rejected before any
                            // conversion.
                            throw new IllegalArgumentException("农历月日不在有效范围");
                        }
                        // 获取今年的农历生日对应的公历日期
                        CalendarDate cd = new CalendarDate(currentYear, lunnerMonth, lunnerDay);
                        Calendar birthdayCalendar = Calendar.getInstance();
                        birthdayCalendar.set(cd.solarYear, cd.solarMonth - 1, cd.solarDay, 0, 0, 0);
                        birthdayCalendar.set(Calendar.MILLISECOND, 0);

                        Calendar currentDate = Calendar.getInstance();
                        currentDate.set(Calendar.HOUR_OF_DAY, 0);
                        currentDate.set(Calendar.MINUTE, 0);
                        currentDate.set(Calendar.SECOND, 0);
                        currentDate.set(Calendar.MILLISECOND, 0);
                        // When the converted birthday falls on today's month and day, the day is
                        // flagged as today and the target becomes next year's converted date. The
                        // countdown then aims at the next birthday while the label says "已到来".
                        boolean isToday = isSameMonthDay(currentDate, birthdayCalendar);
                        if (isToday){
                            mCurrentDay.setToday(true);
                            cd = new CalendarDate(currentYear + 1, lunnerMonth, lunnerDay);
                            birthdayCalendar.set(cd.solarYear, cd.solarMonth - 1, cd.solarDay, 0, 0, 0);
                            birthdayCalendar.set(Calendar.MILLISECOND, 0);
                        } else if (currentDate.after(birthdayCalendar)) {
                            cd = new CalendarDate(currentYear + 1, lunnerMonth, lunnerDay);
                            birthdayCalendar.set(cd.solarYear, cd.solarMonth - 1, cd.solarDay, 0, 0, 0);
                            birthdayCalendar.set(Calendar.MILLISECOND, 0);
                        }
                        targetTime = birthdayCalendar.getTimeInMillis();
                    } catch (Exception e) {
                        // Any failure in the lunar path falls back to the month and day of the
                        // stored end time, treated as a solar birthday.
                        Log.e("DayListActivity", "农历转换异常: " + e.getMessage(), e);
                        // 回退到公历生日处理
                        Calendar birthdayCalendar = Calendar.getInstance();
                        birthdayCalendar.setTimeInMillis(mCurrentDay.getEndTime());
                        int month = birthdayCalendar.get(Calendar.MONTH);
                        int dayOfMonth = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
                        // The year is replaced with the current one while month and day are kept.
                        // Calendar is lenient by default, so 29 February moved onto a non-leap
                        // year resolves to 1 March.
                        birthdayCalendar.set(Calendar.YEAR, currentYear);
                        birthdayCalendar.set(Calendar.MONTH, month);
                        birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        birthdayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        birthdayCalendar.set(Calendar.MINUTE, 0);
                        birthdayCalendar.set(Calendar.SECOND, 0);
                        birthdayCalendar.set(Calendar.MILLISECOND, 0);

                        Calendar currentDate = Calendar.getInstance();
                        currentDate.set(Calendar.HOUR_OF_DAY, 0);
                        currentDate.set(Calendar.MINUTE, 0);
                        currentDate.set(Calendar.SECOND, 0);
                        currentDate.set(Calendar.MILLISECOND, 0);
                        // Same rule as the lunar path: today means flag and move to next year,
                        // past means move to next year. The target is therefore never earlier than
                        // today.
                        boolean isToday = isSameMonthDay(currentDate, birthdayCalendar);
                        if (isToday) {
                            mCurrentDay.setToday(true);
                            birthdayCalendar.set(Calendar.YEAR, currentYear + 1);
                        } else if (currentDate.after(birthdayCalendar)) {
                            birthdayCalendar.set(Calendar.YEAR, currentYear + 1);
                        }
                        targetTime = birthdayCalendar.getTimeInMillis();
                    }
                } else {
                    // 公历生日处理
                    Calendar birthdayCalendar = Calendar.getInstance();
                    // Time is zeroed before month and day are read, so the target sits at midnight
                    // and compares by date with the midnight currentDate.
                    birthdayCalendar.setTimeInMillis(mCurrentDay.getEndTime());
                    // 重置到当天的00:00:00，以便准确比较日期
                    birthdayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    birthdayCalendar.set(Calendar.MINUTE, 0);
                    birthdayCalendar.set(Calendar.SECOND, 0);
                    birthdayCalendar.set(Calendar.MILLISECOND, 0);
                    int month = birthdayCalendar.get(Calendar.MONTH);
                    int dayOfMonth = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
                    birthdayCalendar.set(Calendar.YEAR, currentYear);
                    birthdayCalendar.set(Calendar.MONTH, month);
                    birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    Calendar currentDate = Calendar.getInstance();
                    currentDate.set(Calendar.HOUR_OF_DAY, 0);
                    currentDate.set(Calendar.MINUTE, 0);
                    currentDate.set(Calendar.SECOND, 0);
                    currentDate.set(Calendar.MILLISECOND, 0);
                    boolean isToday = isSameMonthDay(currentDate, birthdayCalendar);
                    if (isToday) {
                        mCurrentDay.setToday(true);
                        birthdayCalendar.set(Calendar.YEAR, currentYear + 1);
                    } else if (currentDate.after(birthdayCalendar)) {
                        birthdayCalendar.set(Calendar.YEAR, currentYear + 1);
                    }
                    targetTime = birthdayCalendar.getTimeInMillis();
                }

                // Shows the recomputed target as a date followed by its weekday name.
                String dateText = DateUtils.formatDate(targetTime, DateUtils.cnDateFormatAlt);
                String weekdayText = DateUtils.weekdayName(targetTime);
                targetDateStr = dateText + " " + weekdayText;
                ((TextView) binding.buttonMultiply).setText(targetDateStr);

                if (mCurrentDay.isToday()) {
                    ((TextView) binding.btnEquals).setText("已到来");
                } else {
                    ((TextView) binding.btnEquals).setText("还有");
                }

                // The computed target is written back both through the setter and the public
                // field, so later reads in updateTimeDisplay start from it. The target is never
                // before today, so the day is never marked as passed.
                mCurrentDay.setTargetDay(targetTime);
                mCurrentDay.targetDay_long = targetTime;
                mCurrentDay.setPass(false);
            } else {
                // 其他类型日子
                targetDateStr = mCurrentDay.getTop_date() + " " + DateUtils.weekdayName(mCurrentDay.getEndTime());
                ((TextView) binding.buttonMultiply).setText(targetDateStr);
                ((TextView) binding.btnEquals).setText(mCurrentDay.isPass() ? "已过" : "还有");
            }
        }

        // 初始化时间详情
        mCurrentDay.initTimeDetails();
        // Queued on the handler after initTimeDetails, so DayListUpdater code 0 runs only after
        // the rest of this method has updated the views.
        handler.post(new DayListUpdater(this,0));

        // 设置创建时间
        Calendar calendar = Calendar.getInstance();

        // Creation method 0 takes its time from the creation timestamp, any other from the start
        // time. This calendar supplies the hour shown in the anniversary and countdown texts.
        if (mCurrentDay.getCreateMethod() == 0) {
            calendar.setTimeInMillis(mCurrentDay.getCreateTime());
        } else {
            calendar.setTimeInMillis(mCurrentDay.getStartTime());
        }

        // 根据类型设置显示文本
        switch (mCurrentDay.getType()) {
            // Birthday: shows "出生于" (born on), with the lunar birth date when a valid lunar string
            // exists and the solar end date otherwise.
            case "1": // 生日
                ((TextView) binding.button1).setText("出生于");
                ((TextView) binding.btnPercent).setVisibility(View.VISIBLE);

                String birthdayText;
                if (mCurrentDay.isLunnerDate() && mCurrentDay.getLunnerDate() != null
                        && !mCurrentDay.getLunnerDate().equals("NULL") && mCurrentDay.getLunnerDate().length() >= 8) {
                    // A null, "NULL" or short lunar string falls back to the solar date below.
                    int year = Integer.parseInt(mCurrentDay.getLunnerDate().substring(0, 4));
                    int month = Integer.parseInt(mCurrentDay.getLunnerDate().substring(4, 6));
                    int day = Integer.parseInt(mCurrentDay.getLunnerDate().substring(6, 8));

                    Calendar baseCalendar = Calendar.getInstance();
                    baseCalendar.set(Calendar.YEAR, year);

                    LunarFormatter lunarFormat = new LunarFormatter(baseCalendar);
                    // Takes the first two characters of the formatter's text for a calendar set to
                    // the lunar year, then the month name at index month minus one and the day's
                    // name. Month 8, for example, uses monthNames[7].
                    birthdayText = lunarFormat.toString().substring(0, 2) +
                            "(" + year + "年)" +
                            LunarFormatter.monthNames[month - 1] +
                            "月" + LunarFormatter.dayName(day);
                } else {
                    birthdayText = DateUtils.formatDate(mCurrentDay.getEndTime(), DateUtils.cnDateFormatAlt);
                }

                ((TextView) binding.btnMinus).setText(birthdayText);

                // 处理动物、星座、年龄信息
                String animal = mCurrentDay.getAnimal() != null ? mCurrentDay.getAnimal() : "";
                String constellation = mCurrentDay.getConstellation() != null ? mCurrentDay.getConstellation() : "";
                String age = mCurrentDay.getAge() != null ? mCurrentDay.getAge() : "";

                // The zodiac animal, constellation and age line is shown only when all three are
                // non-empty. Otherwise the view is removed from the layout.
                if (!animal.isEmpty() && !constellation.isEmpty() && !age.isEmpty()) {
                    ((TextView) binding.btnPercent).setText(animal + " " + constellation + " " + age);
                    ((TextView) binding.btnPercent).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) binding.btnPercent).setVisibility(View.GONE);
                }
                break;

            // Anniversary: the date always comes from the creation time, while the hour comes from
            // the calendar chosen by creation method above.
            case "2": // 纪念日
                ((TextView) binding.btnPercent).setVisibility(View.GONE);
                ((TextView) binding.button1).setText("该纪念日添加于");
                ((TextView) binding.btnMinus).setText(DateUtils.formatDate(mCurrentDay.getCreateTime(), DateUtils.cnDateFormatAlt) + " " +
                        DateUtils.periodOfDay(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY) + "时");
                break;

            // Countdown: both the date and the hour follow the creation method, creation time for
            // 0 and start time otherwise.
            case "0": // 倒数日
                ((TextView) binding.button1).setText("该倒数日添加于");
                if (mCurrentDay.getCreateMethod() == 0) {
                    ((TextView) binding.btnMinus).setText(DateUtils.formatDate(mCurrentDay.getCreateTime(), DateUtils.cnDateFormatAlt) + " " +
                            DateUtils.periodOfDay(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY) + "时");
                } else {
                    ((TextView) binding.btnMinus).setText(DateUtils.formatDate(mCurrentDay.getStartTime(), DateUtils.cnDateFormatAlt) + " " +
                            DateUtils.periodOfDay(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY) + "时");
                }
                ((TextView) binding.btnPercent).setVisibility(View.VISIBLE);

                // Today shows "就是今天". Otherwise the day's progress percentage is shown as time
                // already passed.
                if (mCurrentDay.isToday()) {
                    ((TextView) binding.btnPercent).setText("就是今天");
                } else {
                    ((TextView) binding.btnPercent).setText("已经过去" + mCurrentDay.getProgress() + "%");
                }
                // The switch has no default branch, so other type values leave the "added on"
                // views as they were.
                break;
        }
    }
    
    /**
     * 更新时间显示
     */
    public final void updateTimeDisplay() {
        // Refreshes time details and, for birthdays, recomputes the next occurrence and the
        // remaining day count stored on the day object. It then asks DayListUpdater code 1 to
        // redraw on the UI thread. It runs on every resume and after an edit returns, so a
        // birthday rolls forward as the date changes.
        if (mCurrentDay == null) return;

        // 更新时间详情
        mCurrentDay.initTimeDetails();

        // 更新目标日期显示
        if (mCurrentDay.getType().equals("1")) { // 生日特殊处理
            // 确保时间不变，只更新日期计算
            Calendar currentDateCal = Calendar.getInstance();
            // 重置到当天的00:00:00
            currentDateCal.set(Calendar.HOUR_OF_DAY, 0);
            currentDateCal.set(Calendar.MINUTE, 0);
            currentDateCal.set(Calendar.SECOND, 0);
            currentDateCal.set(Calendar.MILLISECOND, 0);

            Calendar targetDayCal = Calendar.getInstance();

            // 如果是农历生日，需要重新计算
            if (mCurrentDay.isLunnerDate()) {
                // The lunar conversion is redone on each call because the solar date of a lunar
                // birthday differs from year to year.
                try {
                    String lunnerDateStr = mCurrentDay.getLunnerDate();
                    if (lunnerDateStr == null || lunnerDateStr.equals("NULL") || lunnerDateStr.length() < 8) {
                        throw new IllegalArgumentException("农历日期格式不正确");
                    }
                    // 从当前年份开始计算
                    int currentYear = currentDateCal.get(Calendar.YEAR);

                    // 从农历日期字符串中提取月日
                    int lunnerMonth = Integer.parseInt(lunnerDateStr.substring(4, 6));
                    int lunnerDay = Integer.parseInt(lunnerDateStr.substring(6, 8));

                    // 获取今年的农历生日对应的公历日期
                    CalendarDate cd = new CalendarDate(currentYear, lunnerMonth, lunnerDay);
                    targetDayCal.set(cd.solarYear, cd.solarMonth - 1, cd.solarDay, 0, 0, 0);
                    targetDayCal.set(Calendar.MILLISECOND, 0);

                    // 判断今年的生日是否已过
                    boolean isToday = isSameMonthDay(currentDateCal, targetDayCal);
                    // Same rule as updateDayInfo: a match on month and day flags today and targets
                    // next year. A target before midnight today also targets next year.
                    if (isToday) {
                        // 生日就是今天
                        mCurrentDay.setToday(true);
                        // 设置为明年的农历生日对应的公历日期
                        cd = new CalendarDate(currentYear + 1, lunnerMonth, lunnerDay);
                        targetDayCal.set(cd.solarYear, cd.solarMonth - 1, cd.solarDay, 0, 0, 0);
                        targetDayCal.set(Calendar.MILLISECOND, 0);
                    } else if (targetDayCal.before(currentDateCal)) {
                        // 生日已过，设置为明年
                        cd = new CalendarDate(currentYear + 1, lunnerMonth, lunnerDay);
                        targetDayCal.set(cd.solarYear, cd.solarMonth - 1, cd.solarDay, 0, 0, 0);
                        targetDayCal.set(Calendar.MILLISECOND, 0);
                    }
                } catch (Exception e) {
                    Log.e("DayListActivity", "updateTimeDisplay 农历转换异常: " + e.getMessage(), e);
                    // 回退到公历生日处理
                    targetDayCal.setTimeInMillis(mCurrentDay.getTargetDay_long());
                    // 重置到当天的00:00:00
                    targetDayCal.set(Calendar.HOUR_OF_DAY, 0);
                    targetDayCal.set(Calendar.MINUTE, 0);
                    targetDayCal.set(Calendar.SECOND, 0);
                    targetDayCal.set(Calendar.MILLISECOND, 0);

                    // 检查生日是否是今天
                    boolean isToday = isSameMonthDay(currentDateCal, targetDayCal);
                    if (isToday) {
                        mCurrentDay.setToday(true);
                        // 设置为明年的公历生日
                        int month = targetDayCal.get(Calendar.MONTH);
                        int dayOfMonth = targetDayCal.get(Calendar.DAY_OF_MONTH);
                        // Month and day are read before the year changes and set again afterwards,
                        // so only the year moves.
                        targetDayCal.set(Calendar.YEAR, currentDateCal.get(Calendar.YEAR) + 1);
                        targetDayCal.set(Calendar.MONTH, month);
                        targetDayCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    } else if (targetDayCal.before(currentDateCal)) {
                        int month = targetDayCal.get(Calendar.MONTH);
                        int dayOfMonth = targetDayCal.get(Calendar.DAY_OF_MONTH);
                        targetDayCal.set(Calendar.YEAR, currentDateCal.get(Calendar.YEAR) + 1);
                        targetDayCal.set(Calendar.MONTH, month);
                        targetDayCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    }
                }
            } else {
                // 处理公历生日
                targetDayCal.setTimeInMillis(mCurrentDay.getTargetDay_long());
                // 重置到当天的00:00:00
                targetDayCal.set(Calendar.HOUR_OF_DAY, 0);
                targetDayCal.set(Calendar.MINUTE, 0);
                targetDayCal.set(Calendar.SECOND, 0);
                targetDayCal.set(Calendar.MILLISECOND, 0);

                // 检查生日是否是今天
                boolean isToday = isSameMonthDay(currentDateCal, targetDayCal);
                if (isToday) {
                    mCurrentDay.setToday(true);
                    // 设置为明年的公历生日
                    int month = targetDayCal.get(Calendar.MONTH);
                    int dayOfMonth = targetDayCal.get(Calendar.DAY_OF_MONTH);
                    targetDayCal.set(Calendar.YEAR, currentDateCal.get(Calendar.YEAR) + 1);
                    targetDayCal.set(Calendar.MONTH, month);
                    targetDayCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                } else if (targetDayCal.before(currentDateCal)) {
                    int month = targetDayCal.get(Calendar.MONTH);
                    int dayOfMonth = targetDayCal.get(Calendar.DAY_OF_MONTH);
                    targetDayCal.set(Calendar.YEAR, currentDateCal.get(Calendar.YEAR) + 1);
                    targetDayCal.set(Calendar.MONTH, month);
                    targetDayCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
            }

            // 更新时间到日期字段，以便统一处理
            mCurrentDay.setTargetDay(targetDayCal.getTimeInMillis());
            mCurrentDay.targetDay_long = targetDayCal.getTimeInMillis();
            mCurrentDay.setPass(false);

            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            long timeDiff = targetDayCal.getTimeInMillis() - today.getTimeInMillis();

            String dateText = DateUtils.formatDate(targetDayCal.getTimeInMillis(), DateUtils.cnDateFormatAlt);
            String weekdayText = DateUtils.weekdayName(targetDayCal.getTimeInMillis());
            String targetDateStr = dateText + " " + weekdayText;
            ((TextView) binding.buttonMultiply).setText(targetDateStr);

            if (mCurrentDay.isToday()) {
                ((TextView) binding.btnEquals).setText("已到来");
            } else {
                ((TextView) binding.btnEquals).setText("还有");
            }
            // Today stores "0" days. Otherwise the days between midnight today and the target are
            // counted with a one-day unit of 86,400,000 ms and stored as text.
            if (mCurrentDay.isToday()){
                mCurrentDay.setDay("0");
            } else {
                // 重新计算days值
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                int timeDay = (int) ErrorReporter.unitsBetween(cal, targetDayCal.getTimeInMillis(), 1000 * 60 * 60 * 24L);
                mCurrentDay.setDay(String.valueOf(timeDay));
            }
        }

        // 确保在UI线程执行更新
        runOnUiThread(new DayListUpdater(this,1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with RESULT_OK fetches the current day again by its creation time, jumps
        // the pager back to mCurrentPos, and recomputes times before redrawing. initTimes must
        // come first, because updateTimeDisplay and updateDayInfo read those times.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // 从数据库重新获取当前日子数据
                mCurrentDay = LitePal.where("createtime =? ", String.valueOf(mCurrentDay.getCreateTime()))
                                    .findFirst(day.class);
                
                ((ViewPager2) binding.badgeImage).setCurrentItem(mCurrentPos, false);
                
                // 同步更新时间详情和UI
                mCurrentDay.initTimes(); // 初始化时间信息
                updateTimeDisplay(); // 更新时间显示
                updateDayInfo(); // 更新UI信息
                
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the view is set as content below rather than attached
        // here.
        View rootView = getLayoutInflater().inflate(2131558502, null, false);

        // 依次查找布局中的控件，缺少必需控件时抛出异常
        int missingId;
        // Each lookup first records its id in missingId. A failed lookup breaks out of the block,
        // and the code after it reports the first missing view by resource name.
        findViews:
        {
            missingId = 2131361987;
            View backgroundView = ViewFinder.findChildViewById(rootView, 2131361987);
            if (backgroundView == null) break findViews;
            missingId = 2131362556;
            TextView labelView = (TextView) ViewFinder.findChildViewById(rootView, 2131362556);
            if (labelView == null) break findViews;
            missingId = 2131362575;
            LinearLayout rowLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131362575);
            if (rowLayout == null) break findViews;
            missingId = 2131362577;
            EvaporateTextView mainEvaporateText = (EvaporateTextView) ViewFinder.findChildViewById(rootView, 2131362577);
            if (mainEvaporateText == null) break findViews;
            missingId = 2131362578;
            TextView subLabelView = (TextView) ViewFinder.findChildViewById(rootView, 2131362578);
            if (subLabelView == null) break findViews;
            missingId = 2131362804;
            FloatingActionButton fabView = (FloatingActionButton) ViewFinder.findChildViewById(rootView, 2131362804);
            if (fabView == null) break findViews;
            missingId = 2131362974;
            EvaporateTextView headerEvaporateText = (EvaporateTextView) ViewFinder.findChildViewById(rootView, 2131362974);
            if (headerEvaporateText == null) break findViews;
            missingId = 2131362976;
            TextView headerLabelView = (TextView) ViewFinder.findChildViewById(rootView, 2131362976);
            if (headerLabelView == null) break findViews;
            missingId = 2131363006;
            // These views are required to exist but are not kept or passed to the binding.
            if (ViewFinder.findChildViewById(rootView, 2131363006) == null) break findViews;
            missingId = 2131363278;
            ConstraintLayout panelLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131363278);
            if (panelLayout == null) break findViews;
            missingId = 2131363431;
            EvaporateTextView nameEvaporateText = (EvaporateTextView) ViewFinder.findChildViewById(rootView, 2131363431);
            if (nameEvaporateText == null) break findViews;
            missingId = 2131363434;
            TextView nameLabelView = (TextView) ViewFinder.findChildViewById(rootView, 2131363434);
            if (nameLabelView == null) break findViews;
            missingId = 2131363709;
            CircleProgressBar circleProgress = (CircleProgressBar) ViewFinder.findChildViewById(rootView, 2131363709);
            if (circleProgress == null) break findViews;
            // This view has no null check and is passed to the binding even if it is absent.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131364007);
            // The inflated root itself is cast to ConstraintLayout and becomes the content view.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            missingId = 2131364092;
            EvaporateTextView footerEvaporateText = (EvaporateTextView) ViewFinder.findChildViewById(rootView, 2131364092);
            if (footerEvaporateText == null) break findViews;
            missingId = 2131364112;
            TextView infoView = (TextView) ViewFinder.findChildViewById(rootView, 2131364112);
            if (infoView == null) break findViews;
            missingId = 2131364396;
            TextView summaryView = (TextView) ViewFinder.findChildViewById(rootView, 2131364396);
            if (summaryView == null) break findViews;
            missingId = 2131364362;
            TextView captionView = (TextView) ViewFinder.findChildViewById(rootView, 2131364362);
            if (captionView == null) break findViews;
            missingId = 2131364365;
            if (ViewFinder.findChildViewById(rootView, 2131364365) == null) break findViews;
            missingId = 2131364366;
            if (ViewFinder.findChildViewById(rootView, 2131364366) == null) break findViews;
            missingId = 2131364367;
            if (ViewFinder.findChildViewById(rootView, 2131364367) == null) break findViews;
            missingId = 2131364368;
            if (ViewFinder.findChildViewById(rootView, 2131364368) == null) break findViews;
            missingId = 2131364372;
            TextView noteView = (TextView) ViewFinder.findChildViewById(rootView, 2131364372);
            if (noteView == null) break findViews;
            missingId = 2131364383;
            TextView hintView = (TextView) ViewFinder.findChildViewById(rootView, 2131364383);
            if (hintView == null) break findViews;
            missingId = 2131364386;
            TextView valueView = (TextView) ViewFinder.findChildViewById(rootView, 2131364386);
            if (valueView == null) break findViews;
            missingId = 2131364447;
            TextView headlineView = (TextView) ViewFinder.findChildViewById(rootView, 2131364447);
            if (headlineView == null) break findViews;
            missingId = 2131364468;
            Toolbar toolbarView = (Toolbar) ViewFinder.findChildViewById(rootView, 2131364468);
            if (toolbarView == null) break findViews;
            missingId = 2131364871;
            ViewPager2 pagerView = (ViewPager2) ViewFinder.findChildViewById(rootView, 2131364871);
            if (pagerView == null) break findViews;

            binding = new ActivityBinding(rootLayout, backgroundView, labelView, rowLayout,
                    mainEvaporateText, subLabelView, fabView, headerEvaporateText, headerLabelView,
                    panelLayout, nameEvaporateText, nameLabelView, circleProgress, contentLayout, footerEvaporateText,
                    infoView, summaryView, captionView, noteView, hintView,
                    valueView, headlineView, toolbarView, pagerView);
            setContentView(rootLayout);

            // 判断是否为深色模式
            darkMode = getResources().getConfiguration().uiMode == 33 ? true : false;

            // 优化横向滚动设置
            ((ViewPager2) binding.badgeImage).setOverScrollMode(View.OVER_SCROLL_NEVER);

            // 设置初始可见性
            ((TextView) binding.btnPlusMinus).setVisibility(View.VISIBLE);
            ((TextView) binding.buttonMultiply).setVisibility(View.VISIBLE);
            ((TextView) binding.btnEquals).setVisibility(View.VISIBLE);
            binding.dateLayout.setVisibility(View.VISIBLE);

            // The tip button is shown unless "tips_days" has been stored as false.
            if (MMKV.defaultMMKV().decodeBool("tips_days", true)) ((FloatingActionButton) binding.button5).setVisibility(View.VISIBLE);

            Intent intent = getIntent();
            if (intent != null) {
                mCurrentPos = intent.getIntExtra("pos", 0);
                // A "days" extra supplies the list directly, as a serializable List. Without it,
                // or without any intent, days with status "normal" are loaded from the database.
                if (intent.hasExtra("days")) {
                    mDayList = (List<day>) intent.getSerializableExtra("days");
                } else {
                    mDayList = LitePal.where("status = ?", "normal").find(day.class);
                }
            } else {
                mDayList = LitePal.where("status = ?", "normal").find(day.class);
            }

            // An empty list shows a short message and finishes. The rest of onCreate still runs,
            // and updateDayInfo returns early because mCurrentDay stays null.
            if (mDayList.isEmpty()) {
                Snackbar.make((View) binding.root, "没有找到任何日子", Snackbar.LENGTH_SHORT).show();
                finish();
            } else {
                // An out-of-range position from the extra falls back to the first day. For
                // example, pos 7 with 5 days becomes 0.
                if (mCurrentPos >= mDayList.size()) {
                    mCurrentPos = 0;
                }
                mCurrentDay = mDayList.get(mCurrentPos);

                // The receiver is registered only when the list is non-empty. onDestroy
                // unregisters it only when it is non-null, which keeps the two in step.
                dayReceiver = new ActionReceiver(this,26);
                IntentFilter pauseFilter = StringUtils.newIntentFilter("DayListActivity");
                // From Android 13, a receiver registered at runtime must state whether it is
                // exported, so that path goes through CompatHelpers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CompatHelpers.registerExportedReceiver(context, dayReceiver, pauseFilter);
                } else {
                    context.registerReceiver(dayReceiver, pauseFilter);
                }
            }

            // Called after mDayList and mCurrentPos are final, so the pager opens on the clamped
            // position.
            setupViewPager();

            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickHandler(this,2));

            ((Toolbar) binding.toolbar).inflateMenu(R.menu.menu_day_list_detail);

            ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new CallbackDispatcher(this,3));

            // Runs after the menu is inflated, so findItem(R.id.menu_top) can find the pin item
            // and set its title.
            updateDayInfo();

            // Created and posted here, and the flag is set. The onResume that follows onCreate
            // then sees tipPosted and does not queue the task again.
            hideTipTask = new TaskRunnable(this,7);

            if (!tipPosted) {
                handler.post(hideTipTask);
                tipPosted = true;
            }
            return;
        }
        // Only reached by a break from the block above. missingId then holds the id of the first
        // view that was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // dayReceiver stays null when the list was empty, so unregistering only a non-null
        // receiver avoids unregistering one that was never registered.
        if (dayReceiver != null) {
            unregisterReceiver(dayReceiver);
        }
        
        // 安全地移除任务，避免重复移除
        if (tipPosted) {
            // Removes the task if it is still queued, so it cannot run after the activity is
            // destroyed.
            handler.removeCallbacks(hideTipTask);
            tipPosted = false;
        }
    }
}
