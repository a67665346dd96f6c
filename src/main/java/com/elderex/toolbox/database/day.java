/*
 * Stores one dated entry through LitePal and turns its saved time into display text. Fields
 * without @Column(ignore = true) are persisted, and the ignored ones are recomputed in memory.
 * initTimes is the main pass: it converts a lunar date into date_lunner, chooses the occurrence to
 * show (the stored time, or the next yearly one for repeating and birthday entries), measures the
 * gap to now, and fills the counters, labels, sort bucket and progress. initTimeDetails is a
 * lighter pass that refreshes the day, hour, minute and second parts, plus age, zodiac animal and
 * constellation for birthdays. getEndTime reads the date_lunner cache, so values computed by
 * initTimes feed later calls, and the static year_current, shared by all instances, chooses the
 * year used for lunar birthdays and repeating entries.
 */
package com.elderex.toolbox.database;

import app.report.ErrorReporter;

import app.math.DecimalMath;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.lunar.LunarFormatter;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import lunar.CalendarDate;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import config.BuildFlags;
import app.date.DateUtils;

/**
 * Implements Serializable and Cloneable. The kind of entry is kept as a String in type and parsed
 * to day_type, where 0 is a countdown, 1 a birthday and 2 a memory day.
 */
public class day extends LitePalSupport implements Serializable, Cloneable {
    public static final int TYPE_DAY = 3;

    public static final int TYPE_MONTH = 5;
    public static final int TYPE_WEEK = 4;
    public static final int TYPE_YEAR = 6;
    /**
     * Shared by every instance and read by initTimes as the lunar year for birthdays and repeating
     * entries. It starts at 0, and initTimes replaces any value outside 1900 to 2100 with the
     * current year, so it must be set before initTimes for those entries to convert in a chosen
     * year.
     */
    public static int year_current;
    /**
     * Twelve zodiac animals in the order indexed by (birthYear - 1900) % 12, so 1900 maps to index
     * 0 and 1990 to index 6.
     */
    private static final String[] animals = {
            "属鼠", "属牛", "属虎", "属兔", "属龙", "属蛇",
            "属马", "属羊", "属猴", "属鸡", "属狗", "属猪"
    };
    @Column(ignore = true)
    private String age;
    @Column(ignore = true)
    private String animal;
    @Column(ignore = true)
    private String constellation;
    /**
     * Day part of the gap as produced by DateUtils.padInt in initTimeDetails; initTimes does not
     * set it.
     */
    @Column(ignore = true)
    private String day;
    @Column(ignore = true)
    private String day_current;
    @Column(ignore = true)
    private String day_type_str;
    @Column(ignore = true)
    private String hours;
    /**
     * Row id; isequal does not compare it.
     */
    private int id;
    @Column(ignore = true)
    private String info;
    @Column(ignore = true)
    private boolean isBir;
    @Column(ignore = true)
    private boolean isCountdown;
    @Column(ignore = true)
    private boolean isMemory;
    @Column(ignore = true)
    private boolean isNeedShowTips;
    @Column(ignore = true)
    private boolean isPass;
    @Column(ignore = true)
    private boolean isToday;
    @Column(ignore = true)
    private String mins;
    @Column(ignore = true)
    private String prefix;
    @Column(ignore = true)
    private String seconds;

    @Column(ignore = true)
    private String suffix;

    @Column(ignore = true)
    private String top_date;
    @Column(ignore = true)
    private String top_week;
    /**
     * Persisted fields default to sentinels rather than null: the string "NULL" for text and -1 or
     * -2 for numbers. Checks such as hasCover, isNull and isLunnerDateEmpty therefore test for
     * "NULL" as well as for empty.
     */
    private String title = "NULL";
    private String alarmTime_str = "NULL";
    private String endTimeStr = "NULL";
    /**
     * createTime replaces startTime in the progress calculation whenever startTime is below 10,
     * which covers the -2 default.
     */
    private long createTime = -2;
    /**
     * Raw stored epoch time. getEndTime may return the lunar cache instead, while getEndTimeX
     * always returns this value.
     */
    private long endTime = -2;
    private long startTime = -2;
    /**
     * top == 1 pins the entry: isTop() reads this field and initTimes gives it sortType 0.
     */
    private int top = -1;
    /**
     * repeat == 1 makes the entry yearly: initTimes and initTimeDetails move its month and day
     * into this year or next year instead of using the stored year.
     */
    private int repeat = -1;
    private int isFinish = -1;
    private String picture = "NULL";
    /**
     * Entry kind as a numeric string, parsed with Integer.parseInt in both init methods, so it
     * must hold an integer. "0" is a countdown, "1" a birthday and "2" a memory day; the default
     * "-1" parses to -1 and gets none of those flags.
     */
    private String type = "-1";
    /**
     * Id of a DayLabel row. -1 and 0 both mean no label for hasLabel, and getLabelName only
     * queries when the value is positive.
     */
    private long label = -1;
    private String text = "NULL";
    private String path_cover_details = "NULL";
    /**
     * Old free-text label, still returned by getLabelName when the DayLabel lookup finds nothing.
     */
    @Deprecated
    private String label_str = "";
    private int color = -1;
    private int color_dark = -1;
    private String matrix = "NULL";
    /**
     * isLunner == 1 marks lunnerDate as the source date. lunnerDate must then hold digits for
     * year, month and day, because the code reads substrings 0-4, 4-6 and 6-8.
     */
    private int isLunner = -1;
    private String lunnerDate = "NULL";
    private long linkAlbum = -1;
    private String pic_name = "NULL";
    /**
     * needSycn reports need_sycn == 1, and isequal includes this field in its comparison.
     */
    private int need_sycn = -1;

    /**
     * Countdown progress in percent, filled at the end of initTimes and capped at 100.
     */
    @Column(ignore = true)
    private int progress = 0;

    @Column(ignore = true)
    private boolean showCut = false;


    @Column(ignore = true)
    private String title_show = "NULL";

    @Column(ignore = true)
    private String cover_album = "";

    /**
     * Parsed copy of type, set at the start of each init method.
     */
    @Column(ignore = true)
    private int day_type = 0;
    @Column(ignore = true)
    private boolean isTop = false;

    @Column(ignore = true)
    private String day_str = "NULL";

    @Column(ignore = true)
    private String date_str = "NULL";

    @Column(ignore = true)
    private String front_str = "NULL";

    @Column(ignore = true)
    private String details_time = "NULL";


    /**
     * Formatted text of the shown occurrence; targetDay_long holds the same moment as epoch
     * milliseconds.
     */
    @Column(ignore = true)
    private String targetDay = "NULL";

    private String status = "normal";

    /**
     * createMethod == 1 is what isCreateBySystem reports.
     */
    private int createMethod = 0;

    /**
     * Mirrors targetDay_long, but is set only through setTargetDay(long), and small negative
     * values are forced to 0. Branches that assign targetDay_long directly leave weight unchanged.
     */
    @Column(ignore = true)
    private long weight = 0;


    @Column(ignore = true)
    public int itemType = 14;

    /**
     * Epoch milliseconds of the occurrence the counters measure against. isPass, the sort bucket,
     * top_date, top_week, date_target and progress all read it.
     */
    @Column(ignore = true)
    public long targetDay_long = 0;


    @Column(ignore = true)
    private String title1 = "";
    @Column(ignore = true)
    private String title2 = "";
    /**
     * True when initTimes split title into title1 and title2 because the title is longer than four
     * characters.
     */
    @Column(ignore = true)
    public boolean needSplit = false;

    @Column(ignore = true)
    private String preText = "";
    @Column(ignore = true)
    private String beforeText = "";


    /**
     * Set when details_time began with a day count of 00, 01 or 02, checked before the zero parts
     * were stripped.
     */
    @Column(ignore = true)
    private boolean isShowDetailsTime = false;

    @Column(ignore = true)
    private int viewtype = 0;

    @Column(ignore = true)
    private String textForDetails = "";

    /**
     * Copy of day made by initTimeDetails.
     */
    @Column(ignore = true)
    private String DayForDetails = "";
    @Column(ignore = true)
    private boolean hasRecord = false;
    @Column(ignore = true)
    private String betweenDay = "";


    @Column(ignore = true)
    private String date_target = "";

    /**
     * Cache of the solar midnight for a lunar entry. initTimes overwrites it on every run, and
     * getEndTime fills it only while it is 0 or less. Because LitePal ignores it, an object read
     * back from the database starts at 0 and recomputes it.
     */
    @Column(ignore = true)
    private long date_lunner = 0;


    /**
     * A single "." means no emoji for hasEmoji, which in turn decides whether initTimes sets
     * viewtype to 2.
     */
    private String emoji = ".";


    /**
     * Bucket from initTimes: 0 for pinned entries, 1 to 7 by days remaining for upcoming entries,
     * and 1, 8 or 9 for passed ones.
     */
    @Column(ignore = true)
    private int sortType = 0;

    @Column(ignore = true)
    private boolean hasEmoji_boolean = false;

    @Column(ignore = true)
    private boolean showPressed = false;

    public static String[] getAnimals() {
        return animals;
    }


    /**
     * dayArr holds, for each month, the first day that belongs to the next sign. A day before it
     * keeps index month - 1; otherwise the index becomes month. Index 0 wraps to 12, and both ends
     * of constellations hold the same sign. For month 3 and day 20 the cut-off is 21, so index 2
     * is used; for month 12 and day 25 the index is 12. month must be 1 to 12, or dayArr is
     * indexed out of range.
     */
    private String getConstellationByDate(int month, int day) {

        String[] constellations = {
                "摩羯座",
                "水瓶座",
                "双鱼座",
                "白羊座",
                "金牛座",
                "双子座",
                "巨蟹座",
                "狮子座",
                "处女座",
                "天秤座",
                "天蝎座",
                "射手座",
                "摩羯座"
        };
        int[] dayArr = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        int index = (day < dayArr[month - 1]) ? month - 1 : month;
        return constellations[(index > 0) ? index : 12];
    }


    /**
     * Sets pic_name to the last path element of picture when a file exists at that path; a path
     * with no such file yields an empty string.
     */
    public void checkPicName() {
        if (new File(picture).exists()) {
            pic_name = new File(picture).getName();
        } else {
            pic_name = "";
        }
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAge() {
        return age;
    }

    public String getAlarmTime_str() {
        return alarmTime_str;
    }

    public String getAnimal() {
        return animal;
    }

    public String getBeforeText() {
        return beforeText;
    }

    public String getBetweenDay() {
        return betweenDay;
    }

    public int getColor() {
        return color;
    }

    public int getColor_dark() {
        return color_dark;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCover_album() {
        return cover_album;
    }

    public int getCreateMethod() {
        return createMethod;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getDate_target() {
        return date_target;
    }

    public String getDay() {
        return day;
    }

    public String getDayForDetails() {
        return DayForDetails;
    }

    public String getDay_current() {
        return day_current;
    }

    public String getDay_str() {
        return day_str;
    }

    public int getDay_type() {
        return day_type;
    }

    public String getDay_type_str() {
        return day_type_str;
    }

    public String getDetails_time() {
        return details_time;
    }

    public String getEmoji() {
        return emoji;
    }

    public long getEndTime() {
        // Returns endTime for solar entries. For lunar entries it returns the cached date_lunner
        // and builds it only when the cache is 0 or less: the stored lunar year, month and day are
        // converted with CalendarDate and set on a Calendar at local midnight. A parse or
        // conversion failure returns endTime without filling the cache, so the next call tries
        // again. After initTimes has run, the cache holds the occurrence initTimes chose, which
        // may be in a different year from the stored one.
        if (isLunnerDate()) {
            // 只有在date_lunner未设置（小于等于0）时才重新解析
            if (date_lunner <= 0) {
                try {
                    // Characters 0-4 are the year, 4-6 the month and 6-8 the day. The "NULL"
                    // default or a shorter string throws here and lands in the catch.
                    int lunarYear = Integer.parseInt(getLunnerDate().substring(0, 4));
                    // 验证年份是否在有效范围内 (1900-2100)
                    if (lunarYear < 1900 || lunarYear > 2100) {
                        // 如果年份无效，使用当前年份
                        lunarYear = Calendar.getInstance().get(Calendar.YEAR);
                    }

                    int lunarMonth = Integer.parseInt(getLunnerDate().substring(4, 6));
                    int lunarDay = Integer.parseInt(getLunnerDate().substring(6, 8));
                    CalendarDate chineseCalendar = new CalendarDate(lunarYear, lunarMonth, lunarDay);
                    // 转换为公历日期

                    Calendar calendar = Calendar.getInstance();
                    // Calendar.set with year, month and day keeps the current time of day, which
                    // is why the four fields below are zeroed. The CalendarDate month is passed
                    // minus one because Calendar months start at 0.
                    calendar.set(chineseCalendar.solarYear, chineseCalendar.solarMonth - 1, chineseCalendar.solarDay);
                    // 设置为当天的开始时间 (00:00:00)
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    date_lunner = calendar.getTimeInMillis();
                } catch (Exception e) {
                    // 如果农历转换失败，使用默认的endTime，不缓存结果
                    Log.e("day", "getEndTime中农历转换异常: " + e.getMessage());
                    return endTime;
                }
            }
            return date_lunner;
        }
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public long getEndTimeX() {
        return endTime;
    }

    public String getFront_str() {
        return front_str;
    }

    public String getHours() {
        return hours;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getIsLunner() {
        return isLunner;
    }

    public int getItemType() {
        return itemType;
    }

    public long getLabel() {
        return label;
    }

    /**
     * 获取标签名称，优先从标签表查询，如果失败则返回旧字段
     *
     * @return 标签名称
     */
    public String getLabelName() {
        // Each call with a positive label runs LitePal.find on DayLabel, so it reads the database
        // every time.
        if (label > 0) {
            DayLabel dayLabel = LitePal.find(DayLabel.class, label);
            if (dayLabel != null) {
                return dayLabel.getName();
            }
        }
        return label_str; // 如果查询失败，返回旧字段
    }

    public String getLabel_str() {
        return label_str;
    }

    public long getLinkAlbum() {
        return linkAlbum;
    }

    public String getLunnerDate() {
        return lunnerDate;
    }

    public String getMatrix() {
        return matrix;
    }

    public String getMins() {
        return mins;
    }

    public int getNeed_sycn() {
        return need_sycn;
    }

    public Drawable getNewDrawable(Drawable drawable) {
        // Builds a separate Drawable from the argument's ConstantState, so the caller gets its own
        // instance. The argument must not be null and must return a non-null constant state, or
        // the call throws.
        return drawable.getConstantState().newDrawable();
    }

    public String getPath_cover_details() {
        return path_cover_details;
    }

    public String getPic_name() {
        return pic_name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPreText() {
        return preText;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getProgress() {
        return progress;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getSeconds() {
        return seconds;
    }

    public int getSortType() {
        return sortType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTargetDay() {
        return targetDay;
    }

    public long getTargetDay_long() {
        return targetDay_long;
    }

    public String getText() {
        return text;
    }

    public String getTextForDetails() {
        return textForDetails;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle_show() {
        return title_show;
    }

    public int getTop() {
        return top;
    }

    public String getTop_date() {
        return top_date;
    }

    public String getTop_week() {
        return top_week;
    }

    public String getType() {
        return type;
    }

    public int getViewtype() {
        return viewtype;
    }

    public long getWeight() {
        return weight;
    }

    public boolean hasCover() {
        // Prints picture to standard output, then treats null, empty and the "NULL" default as no
        // cover.
        System.out.println("picture = " + this.picture);
        return this.picture != null && !this.picture.isEmpty() && !this.picture.equals("NULL");
    }

    public boolean hasEmoji() {
        return this.emoji != null && !this.emoji.isEmpty() && !this.emoji.equals(".");
    }

    public boolean hasLabel() {
        // Both the -1 default and 0 count as no label; initTimes copies this result into
        // isNeedShowTips.
        return this.label != -1 && this.label != 0;
    }

    public void initTimeDetails() {
        // Refreshes the numeric parts of the gap to now, plus age, zodiac animal and constellation
        // for birthdays. It leaves the direction text, unit text, sort bucket and progress as
        // initTimes left them. The gap is absolute, so a past date and a future date the same
        // distance away give the same numbers. For repeating entries the target becomes the next
        // yearly occurrence, and repeating birthdays get isPass false.
        int day_int;
        int mins_int;
        int hours_int;
        int seconds_int;
        // type must hold an integer string, or parseInt throws NumberFormatException.
        day_type = Integer.parseInt(getType());
        boolean isMine = day_type == 0;
        if (isMine) {
            long offset = Math.abs(getEndTime() - System.currentTimeMillis());
            // 86400000 is the number of milliseconds in one day, so the integer division gives
            // whole days. An offset of 90,061,000 ms is 1 day, with 3,661,000 ms left for the
            // smaller units.
            day_int = (int) (offset / 86400000L);
            mins_int = DateUtils.minuteOfHour(offset);
            hours_int = DateUtils.hourOfDay(offset);
            seconds_int = DateUtils.secondOfMinute(offset);
        } else {
            // The stored month and day are moved into the current year. If that falls earlier in
            // the year than today, or on today, the year becomes next year. Month and day are
            // compared as month * 30 + day, so month index 2 and day 5 give 65.
            if (getRepeat() == 1) {
                Calendar birthday = Calendar.getInstance();
                int now_year = birthday.get(Calendar.YEAR);
                birthday.setTimeInMillis(endTime);
                birthday.set(Calendar.YEAR, now_year);

                Calendar now = Calendar.getInstance();
                boolean has_pass_flag = (now.get(Calendar.MONTH) * 30) + (now.get(Calendar.DAY_OF_MONTH)) > (birthday.get(Calendar.MONTH) * 30) + (birthday.get(Calendar.DAY_OF_MONTH));
                boolean today_birthday_flag = (now.get(Calendar.MONTH) * 30) + (now.get(Calendar.DAY_OF_MONTH)) == (birthday.get(Calendar.MONTH) * 30) + (birthday.get(Calendar.DAY_OF_MONTH));
                if (has_pass_flag) {
                    birthday.set(Calendar.YEAR, now_year + 1);
                }
                if (today_birthday_flag) {
                    birthday.set(Calendar.YEAR, now_year + 1);
                }
                // Lunar entries take their timestamp from getEndTime, which returns the
                // date_lunner cache when it is set; the catch falls back to the solar occurrence
                // computed above.
                long lunnerTimestamp;
                if (isLunnerDate()) {
                    try {
                        lunnerTimestamp = getEndTime();
                    } catch (Exception e) {
                        Log.e("day", "农历转换异常: " + e.getMessage());
                        lunnerTimestamp = birthday.getTimeInMillis();
                    }
                } else {
                    lunnerTimestamp = birthday.getTimeInMillis();
                }
                // Both setTargetDay overloads are called, so weight follows this occurrence as
                // well as the text.
                setTargetDay(DateUtils.formatDate(lunnerTimestamp, DateUtils.cnDateTimeFormat));
                setTargetDay(lunnerTimestamp);
                targetDay_long = lunnerTimestamp;

                long offset;
                // Birthdays are compared at day start. A birthday earlier than today moves to next
                // year, while one falling today stays. monthX and dayX are read before the year
                // changes and are passed to ErrorReporter.setFieldsAndGetTime after the new year
                // is set, and its result becomes targetDay_long.
                boolean isBirthday = type.equals("1");
                if (isBirthday) {
                    // 获取当前时间（今天的开始时间）
                    Calendar todayCalendar = Calendar.getInstance();
                    todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    todayCalendar.set(Calendar.MINUTE, 0);
                    todayCalendar.set(Calendar.SECOND, 0);
                    todayCalendar.set(Calendar.MILLISECOND, 0);

                    // 创建本年的生日日期（用于比较）
                    Calendar thisYearBirthday = Calendar.getInstance();
                    thisYearBirthday.setTimeInMillis(targetDay_long);
                    thisYearBirthday.set(Calendar.HOUR_OF_DAY, 0);
                    thisYearBirthday.set(Calendar.MINUTE, 0);
                    thisYearBirthday.set(Calendar.SECOND, 0);
                    thisYearBirthday.set(Calendar.MILLISECOND, 0);

                    int monthX = thisYearBirthday.get(Calendar.MONTH);
                    int dayX = thisYearBirthday.get(Calendar.DAY_OF_MONTH);

                    // 如果本年生日已经过去（在今天之前），则使用下一年的生日
                    if (thisYearBirthday.before(todayCalendar)) {
                        // 改为下一年的生日日期
                        thisYearBirthday.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR) + 1);
                        targetDay_long = ErrorReporter.setFieldsAndGetTime(thisYearBirthday, Calendar.MONTH, monthX, Calendar.DAY_OF_MONTH, dayX);
                        setTargetDay(DateUtils.formatDate(targetDay_long, DateUtils.cnDateTimeFormat));
                    }
                    // The offset is absolute, and setPass(false) keeps a repeating birthday
                    // counting forward.
                    offset = Math.abs(targetDay_long - System.currentTimeMillis());
                    setPass(false);
                } else {
                    // Yearly entries that are not birthdays measure the absolute gap to the chosen
                    // occurrence.
                    offset = Math.abs(System.currentTimeMillis() - lunnerTimestamp);
                }
                day_int = (int) (offset / 86400000L);
                mins_int = DateUtils.minuteOfHour(offset);
                hours_int = DateUtils.hourOfDay(offset);
                seconds_int = DateUtils.secondOfMinute(offset);
            } else {
                long offset = Math.abs(getEndTime() - System.currentTimeMillis());
                day_int = (int) (offset / 86400000L);
                mins_int = DateUtils.minuteOfHour(offset);
                hours_int = DateUtils.hourOfDay(offset);
                seconds_int = DateUtils.secondOfMinute(offset);
            }
        }

        // 生成显示用的详细时间字符串
        textForDetails = DateUtils.padInt(hours_int) + DateUtils.padInt(mins_int) + DateUtils.padInt(seconds_int);
        // 保留原始的纯数字数据
        day = DateUtils.padInt(day_int);
        hours = DateUtils.padInt(hours_int);
        mins = DateUtils.padInt(mins_int);
        seconds = DateUtils.padInt(seconds_int);

        // textForDetails holds hours, minutes and seconds joined without separators; the day part
        // goes to day and, through this copy, to DayForDetails.
        DayForDetails = day;

        // birthday
        boolean is_Bir = type.equals("1");
        // The zodiac animal uses the year from the lunar string when the entry is lunar, and
        // otherwise the year of endTime. With year 1990, (1990 - 1900) % 12 = 6. A year before
        // 1900 gives a negative index, so birthYear must be 1900 or later. The constellation
        // always uses endTime's solar month and day, even for lunar entries.
        if (is_Bir) {
            int birthYear;
            Calendar birthday = Calendar.getInstance();
            birthday.setTimeInMillis(endTime);
            boolean isLunnerDate = isLunnerDate();
            if (isLunnerDate) {
                try {
                    // 农历日期，从农历日期字符串中获取年份
                    String lunnerDateStr = getLunnerDate();
                    birthYear = Integer.parseInt(lunnerDateStr.substring(0, 4));
                } catch (Exception e) {
                    // 如果解析失败，使用endTime的年份
                    birthYear = birthday.get(Calendar.YEAR);
                }
            } else {
                // 公历日期，从endTime获取年份
                birthYear = birthday.get(Calendar.YEAR);
            }
            setAnimal(animals[(birthYear - 1900) % 12]);
            int month = birthday.get(Calendar.MONTH) + 1;
            int day_int2 = birthday.get(Calendar.DAY_OF_MONTH);
            constellation = getConstellationByDate(month, day_int2);

            // 计算年龄（需要考虑生日是否已过）
            Calendar todayCal = Calendar.getInstance();
            int todayYear = todayCal.get(Calendar.YEAR);
            int todayMonth = todayCal.get(Calendar.MONTH);
            int todayDay = todayCal.get(Calendar.DAY_OF_MONTH);
            int birthYearCal = birthday.get(Calendar.YEAR);
            int birthMonthCal = birthday.get(Calendar.MONTH);
            int birthDayCal = birthday.get(Calendar.DAY_OF_MONTH);

            // Age is the difference in years, less one when today's month and day come before the
            // birth month and day. For example, a birth in month index 5 on day 10, checked on
            // month index 5 day 9, gives one less. The birth year here comes from endTime, not
            // from the lunar string.
            int age_int = todayYear - birthYearCal;
            // 如果今天的月份日期小于生日的月份日期，说明生日还没到，年龄要减1
            if (todayMonth < birthMonthCal || (todayMonth == birthMonthCal && todayDay < birthDayCal)) {
                age_int--;
            }
            age = age_int + "岁";
            boolean repeat_flag = (getRepeat() == 1);
            if (repeat_flag) {
                setPass(false);
            }
        }
    }

    /**
     * Full recompute of the display state, and the order matters because later steps read earlier
     * results. It first resolves a lunar date into date_lunner, then picks targetDay_long and the
     * gap for the entry kind, then derives texts, flags, title split, view type, sort bucket and
     * progress from those. Texts combine a number, a unit (天, 小时, 分 or 秒) and the direction 后 or
     * 前. The largest non-zero unit wins, so a future gap of 3 hours 20 minutes reads as 3 and 小时后.
     */
    public void initTimes() {
        boolean isLunner = isLunnerDate();
        if (isLunner) {
            int lunnerYear;
            // Read before the year is chosen so that the log message below can show the stored
            // year.
            String lunnerYearStr = getLunnerDate().substring(0, 4);
            if (type.equals("1") || repeat == 1) {
                // Lunar birthdays and repeating entries convert the stored month and day in
                // year_current, not in the stored year. year_current is static and starts at 0, which the range check below
                // replaces with the current year.
                lunnerYear = year_current;
            } else {
                lunnerYear = Integer.parseInt(lunnerYearStr);
            }
            // These parses sit outside the try block, so a lunnerDate without digits at 4-6 and
            // 6-8 throws out of initTimes instead of falling back to endTime.
            int lunnerMonth = Integer.parseInt(getLunnerDate().substring(4, 6));
            int lunnerDay = Integer.parseInt(getLunnerDate().substring(6, 8));

            // 验证年份是否在有效范围内 (1900-2100)
            if (lunnerYear < 1900 || lunnerYear > 2100) {
                // 如果年份无效，使用当前年份
                lunnerYear = Calendar.getInstance().get(Calendar.YEAR);
                Log.e("day", "农历年份无效: " + lunnerYearStr + "，使用当前年份: " + lunnerYear);
            }

            try {
                CalendarDate chineseCalendar = new CalendarDate(lunnerYear, lunnerMonth, lunnerDay);
                // 转换为公历日期进行比较
                Calendar calendar = Calendar.getInstance();
                calendar.set(chineseCalendar.solarYear, chineseCalendar.solarMonth - 1, chineseCalendar.solarDay);
                // 设置为当天的开始时间 (00:00:00)
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // date_lunner first holds the occurrence in lunnerYear at local midnight.
                date_lunner = calendar.getTimeInMillis();
                // Only repeating entries move on. When the converted day is already before now and
                // is not today's date, the same lunar month and day are converted again in
                // year_current + 1. Today is detected by comparing both dates formatted with
                // cnDateFormatAlt, so a lunar day that falls today stays in place.
                boolean repeat_flag = (repeat == 1);
                boolean chineseCalendar_years_flag = (calendar.getTimeInMillis() < System.currentTimeMillis());
                if (repeat_flag) {
                    if (chineseCalendar_years_flag) {
                        boolean isToday = DateUtils.formatDate(date_lunner, DateUtils.cnDateFormatAlt).equals(DateUtils.formatDate(System.currentTimeMillis(), DateUtils.cnDateFormatAlt));
                        if (!isToday) {
                            int year = year_current + 1;
                            int year_next;
                            // The next year is checked against 1900 to 2100, and an out-of-range
                            // value becomes 2100, not the current year. With year_current still at
                            // 0 the sum is 1, so 2100 is used.
                            if (year < 1900 || year > 2100) {
                                year_next = 2100;
                                Log.e("day", "农历下一年份无效: 2100，使用最大有效年份: 2100");
                            } else {
                                year_next = year;
                            }
                            CalendarDate chineseCalendar_next = new CalendarDate(year_next, lunnerMonth, lunnerDay);
                            // 转换为公历日期进行比较
                            Calendar calendar_next = Calendar.getInstance();
                            calendar_next.set(chineseCalendar_next.solarYear, chineseCalendar_next.solarMonth - 1, chineseCalendar_next.solarDay);
                            // 设置为当天的开始时间 (00:00:00)
                            calendar_next.set(Calendar.HOUR_OF_DAY, 0);
                            calendar_next.set(Calendar.MINUTE, 0);
                            calendar_next.set(Calendar.SECOND, 0);
                            calendar_next.set(Calendar.MILLISECOND, 0);
                            date_lunner = calendar_next.getTimeInMillis();
                        }
                    }
                }
            } catch (Exception e) {
                // 如果农历转换失败，使用默认的endTime
                Log.e("day", "农历转换异常: " + e.getMessage());
                // Any conversion failure makes date_lunner the raw endTime, which getEndTime then
                // returns while the value stays positive.
                date_lunner = endTime;
            }
        }
        // The defaults day_str "0" and date_str "今天" survive only in branches that leave
        // front_str_temp empty.
        day_type = Integer.parseInt(getType());
        String day_str_temp = "0";
        String date_str_temp = "今天";
        String front_str_temp;
        int day_int;
        int mins_int;
        int hours_int;
        int seconds_int;
        boolean isMine = day_type == 0;
        // Countdown entries measure from getEndTime. Less than a day after the target, front_str
        // stays empty, which later gives prefix 就是 and keeps 今天. Otherwise 后 marks a future target
        // and 前 a past one.
        if (isMine) {
            long offset = Math.abs(getEndTime() - System.currentTimeMillis());
            day_int = (int) (offset / 86400000L);
            mins_int = DateUtils.minuteOfHour(offset);
            hours_int = DateUtils.hourOfDay(offset);
            seconds_int = DateUtils.secondOfMinute(offset);

            if (day_int == 0 && getEndTime() - System.currentTimeMillis() < 0) {
                front_str_temp = "";
            } else {
                front_str_temp = getEndTime() - System.currentTimeMillis() > 0 ? "后" : "前";
                if (day_int != 0) {
                    date_str_temp = "天";
                    day_str_temp = day_int + "";
                } else if (hours_int != 0) {
                    date_str_temp = "小时";
                    day_str_temp = hours_int + "";
                } else if (mins_int != 0) {
                    date_str_temp = "分";
                    day_str_temp = mins_int + "";
                } else {
                    date_str_temp = "秒";
                    day_str_temp = seconds_int + "";
                }
            }
            setDetails_time(DateUtils.padInt(day_int) + "天" + DateUtils.padInt(hours_int) + "小时" + DateUtils.padInt(mins_int) + "分钟" + DateUtils.padInt(seconds_int) + "秒");
            setTargetDay(DateUtils.formatDate(getEndTime(), DateUtils.cnDateTimeFormat));
            targetDay_long = getEndTime();
        } else {
            // A birthday is treated as yearly whether or not repeat is set.
            boolean is_repeat = getRepeat() == 1 || "1".equals(type);
            if (is_repeat) {
                // birthday
                Calendar birthday = Calendar.getInstance();
                int now_year = birthday.get(Calendar.YEAR);//获取今年
                birthday.setTimeInMillis(endTime);
                birthday.set(Calendar.YEAR, now_year);

                Calendar now = Calendar.getInstance();
                // Month and day are reduced to month * 31 + day. When today's value is greater
                // than or equal to the stored one, the occurrence moves to next year.
                boolean has_pass_flag = (now.get(Calendar.MONTH) * 31) + (now.get(Calendar.DAY_OF_MONTH)) > (birthday.get(Calendar.MONTH) * 31) + (birthday.get(Calendar.DAY_OF_MONTH));
                boolean today_birthday_flag = (now.get(Calendar.MONTH) * 31) + (now.get(Calendar.DAY_OF_MONTH)) == (birthday.get(Calendar.MONTH) * 31) + (birthday.get(Calendar.DAY_OF_MONTH));
                // Month index 1 day 10 gives 41, and month index 2 day 1 gives 63. Multiplying by
                // 31 keeps every month-and-day pair distinct, because days never exceed 31.
                if (has_pass_flag) {
                    birthday.set(Calendar.YEAR, now_year + 1);
                }
                if (today_birthday_flag) {
                    birthday.set(Calendar.YEAR, now_year + 1);
                }
                long lunnerTimestamp;
                // Lunar entries use date_lunner from the first step, already moved to next year
                // for repeating ones; the solar result above is taken only for solar entries.
                if (isLunner) {
                    lunnerTimestamp = this.date_lunner;
                } else {
                    lunnerTimestamp = birthday.getTimeInMillis();
                }
                // The String overload stores the formatted text; the long overload updates
                // targetDay_long and weight.
                setTargetDay(DateUtils.formatDate(lunnerTimestamp, DateUtils.cnDateTimeFormat));
                setTargetDay(lunnerTimestamp);
                targetDay_long = lunnerTimestamp;
                long offset;
                boolean isBirthday = type.equals("1");
                // Unlike initTimeDetails, this branch also moves a birthday falling today to next
                // year, so on the day itself the counter shows the gap to the next birthday.
                if (isBirthday) {
                    // 获取当前时间（今天的开始时间）
                    Calendar todayCalendar = Calendar.getInstance();
                    todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    todayCalendar.set(Calendar.MINUTE, 0);
                    todayCalendar.set(Calendar.SECOND, 0);
                    todayCalendar.set(Calendar.MILLISECOND, 0);

                    // 创建本年的生日日期（用于比较）
                    Calendar thisYearBirthday = Calendar.getInstance();
                    thisYearBirthday.setTimeInMillis(targetDay_long);
                    thisYearBirthday.set(Calendar.HOUR_OF_DAY, 0);
                    thisYearBirthday.set(Calendar.MINUTE, 0);
                    thisYearBirthday.set(Calendar.SECOND, 0);
                    thisYearBirthday.set(Calendar.MILLISECOND, 0);

                    int monthX = thisYearBirthday.get(Calendar.MONTH);
                    int dayX = thisYearBirthday.get(Calendar.DAY_OF_MONTH);

                    // 如果本年生日已经过去或者是今天，则使用下一年的生日
                    if (thisYearBirthday.before(todayCalendar) || thisYearBirthday.equals(todayCalendar)) {
                        // 改为下一年的生日日期
                        thisYearBirthday.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR) + 1);
                        targetDay_long = ErrorReporter.setFieldsAndGetTime(thisYearBirthday, Calendar.MONTH, monthX, Calendar.DAY_OF_MONTH, dayX);
                        setTargetDay(DateUtils.formatDate(targetDay_long, DateUtils.cnDateTimeFormat));
                        setTargetDay(targetDay_long);
                    }
                    offset = targetDay_long - System.currentTimeMillis();
                    if (offset < 0) {
                        offset = Math.abs(offset);
                    }
                    setPass(false);
                } else {
                    offset = Math.abs(System.currentTimeMillis() - lunnerTimestamp);
                }
                day_int = (int) (offset / 86400000L);
                mins_int = DateUtils.minuteOfHour(offset);
                hours_int = DateUtils.hourOfDay(offset);
                seconds_int = DateUtils.secondOfMinute(offset);
                // The 就是今天 case applies only to non-birthday entries whose occurrence is past and
                // less than a day away; birthdays always get 后. The details_time set here is
                // replaced by the full breakdown after the outer branch.
                if (day_int == 0 && lunnerTimestamp < System.currentTimeMillis() && !type.equals("1")) {
                    setDetails_time("就是今天");
                    front_str_temp = "";
                } else {
                    if ((lunnerTimestamp > System.currentTimeMillis() && !type.equals("1")) || type.equals("1")) {
                        front_str_temp = "后";
                    } else {
                        front_str_temp = "前";
                    }
                    if (day_int >= 1) {
                        date_str_temp = "天";
                        day_str_temp = day_int + "";
                    } else if (hours_int != 0) {
                        date_str_temp = "小时";
                        day_str_temp = hours_int + "";
                    } else if (mins_int != 0) {
                        date_str_temp = "分";
                        day_str_temp = mins_int + "";
                    } else {
                        date_str_temp = "秒";
                        day_str_temp = seconds_int + "";
                    }
                }
                // Age, animal and constellation for birthdays come from the raw endTime through
                // getEndTimeX, not from the lunar cache.
                if (getType().equals("1")) {
                    Calendar birthDay = Calendar.getInstance();
                    birthDay.setTimeInMillis(getEndTimeX());
                    // 获取当前系统日期
                    StringBuilder sb = new StringBuilder();
                    Date birthDate = new Date(getEndTimeX());
                    Calendar cal = Calendar.getInstance();
                    // 如果传入的时间在当前时间的后面，抛出异常
                    if (cal.before(birthDate)) {
                        throw new IllegalArgumentException(
                                "The birthDay is before Now.It's unbelievable!");
                    }
                    // 取出系统当前时间的年、月、日部分
                    int yearNow = cal.get(Calendar.YEAR);
                    int monthNow = cal.get(Calendar.MONTH);
                    int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

                    // 取出出生日期的年、月、日部分
                    cal.setTime(birthDate);
                    int yearBirth = cal.get(Calendar.YEAR);
                    int monthBirth = cal.get(Calendar.MONTH);
                    int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
                    // 当前年份与出生年份相减，初步计算年龄
                    int age = yearNow - yearBirth;
                    // 当前月份与出生日期的月份相比，如果月份小于出生月份，则年龄上减1，表示不满多少周岁
                    if (monthNow <= monthBirth) {
                        // 如果月份相等，在比较日期，如果当前日，小于出生日，也减1，表示不满多少周岁
                        if (monthNow == monthBirth) {
                            if (dayOfMonthNow < dayOfMonthBirth) {
                                age--;
                            }
                        } else {
                            // 如果当前月份就小于出生月份，自然不满周岁
                            age--;
                        }
                    }
                    sb.append(age).append("岁");
                    setAge(sb.toString());
                    int birthYear;
                    boolean isLunnerDate = isLunnerDate();
                    if (isLunnerDate) {
                        try {
                            // 农历日期，从农历日期字符串中获取年份
                            String lunnerDateStr = getLunnerDate();
                            birthYear = Integer.parseInt(lunnerDateStr.substring(0, 4));
                        } catch (Exception e) {
                            // 如果解析失败，使用endTime的年份
                            birthYear = birthDay.get(Calendar.YEAR);
                        }
                    } else {
                        // 公历日期，从endTime获取年份
                        birthYear = birthDay.get(Calendar.YEAR);
                    }
                    // Uses the same animal rule as initTimeDetails, so the birth year must be 1900
                    // or later; 2000 gives (2000 - 1900) % 12 = 4.
                    setAnimal(animals[(birthYear - 1900) % 12]);
                    int month = birthDay.get(Calendar.MONTH);
                    int day_constellation = birthDay.get(Calendar.DAY_OF_MONTH);
                    setConstellation(getConstellationByDate(month + 1, day_constellation));
                }
            } else {
                // Other kinds, such as a memory day, use the absolute gap to getEndTime and get 前
                // as the direction word. targetDay_long is assigned directly here, so weight keeps
                // its previous value.
                long offset = Math.abs(getEndTime() - System.currentTimeMillis());
                day_int = (int) (offset / 86400000L);
                mins_int = DateUtils.minuteOfHour(offset);
                hours_int = DateUtils.hourOfDay(offset);
                seconds_int = DateUtils.secondOfMinute(offset);
                if (day_int != 0) {
                    date_str_temp = "天";
                    day_str_temp = day_int + "";
                } else if (hours_int != 0) {
                    date_str_temp = "小时";
                    day_str_temp = hours_int + "";
                } else if (mins_int != 0) {
                    date_str_temp = "分";
                    day_str_temp = mins_int + "";
                } else {
                    date_str_temp = "秒";
                    day_str_temp = seconds_int + "";
                }
                setTargetDay(DateUtils.formatDate(getEndTime(), DateUtils.cnDateTimeFormat));
                targetDay_long = getEndTime();
                front_str_temp = "前";
            }
            setDetails_time(DateUtils.padInt(day_int) + "天" + DateUtils.padInt(hours_int) + "小时" + DateUtils.padInt(mins_int) + "分钟" + DateUtils.padInt(seconds_int) + "秒");
        }
        // date_str joins unit and direction, so 天 and 后 become 天后; the 今天 default with an empty
        // direction stays 今天.
        setFront_str(front_str_temp);
        setDay_str(day_str_temp);
        setDate_str(date_str_temp.concat(front_str_temp));
        isBir = day_type == 1;
        isMemory = day_type == 2;
        isCountdown = day_type == 0;
        // Types other than 0, 1 and 2 keep whatever day_type_str held before.
        day_type_str = isBir ? "生日" : isMemory ? "纪念" : isCountdown ? "倒数" : day_type_str;
        // prefix is never empty, since an empty front_str becomes 就是. isToday below therefore
        // depends only on date_str containing 今, which happens when the 今天 default was kept.
        prefix = getFront_str().isEmpty() ? "就是" : getFront_str();
        suffix = getDay_str();
        day_current = getDate_str();
        isNeedShowTips = hasLabel();
        isToday = prefix.isEmpty() || getDate_str().contains("今");
        // Repeating birthdays are never passed; every other entry is passed once now is later than
        // targetDay_long.
        boolean isNeedAddYear = (day_type == 1 && repeat == 1);
        if (isNeedAddYear) {
            isPass = false;
        } else {
            isPass = System.currentTimeMillis() > targetDay_long;
        }
        // Titles over 14 characters show their first 13 plus two dots, so a 20-character title
        // becomes 15 characters.
        if (getTitle().length() > 14) {
            title_show = getTitle().substring(0, 13) + "..";
        } else {
            title_show = getTitle();
        }
        //设置顶部日期
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(targetDay_long);
        // Lunar entries build the header from the stored lunar year, month and day, not from the
        // chosen occurrence. It joins the first two characters of LunarFormatter's text for that
        // year, the year in brackets, then the month name and day name. topLunnerMonth must be 1
        // to 12 to index monthNames.
        if (isLunner) {
            int topLunnerYear = Integer.parseInt(getLunnerDate().substring(0, 4));
            int topLunnerMonth = Integer.parseInt(getLunnerDate().substring(4, 6));
            int topLunnerDay = Integer.parseInt(getLunnerDate().substring(6, 8));
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, topLunnerYear);
            LunarFormatter lunarCalendar = new LunarFormatter(c);
            top_date = lunarCalendar.toString().substring(0, 2) + "(" + topLunnerYear + "年)" + LunarFormatter.monthNames[topLunnerMonth - 1] + "月" + LunarFormatter.dayName(topLunnerDay);
        } else {
            top_date = DateUtils.formatDate(targetDay_long, DateUtils.cnDateFormatAlt);
        }
        // The weekday comes from targetDay_long, even for lunar entries.
        top_week = DateUtils.weekdayName(targetDay_long);
        String targetDay_current = String.valueOf(x.get(Calendar.YEAR));
        boolean needSplit_temp = false;
        int mid = 0;
        // Titles longer than four characters split at the rounded-up middle: length 5 gives mid 3,
        // so title1 gets three characters and title2 two; length 6 also gives 3. When there is no
        // split, title2 keeps its previous value.
        if (title.length() > 4) {
            needSplit_temp = true;
            if (title.length() % 2 == 0) {
                mid = title.length() / 2;
            } else {
                mid = title.length() / 2 + 1;
            }
        }
        needSplit = needSplit_temp;
        if (needSplit) {
            title1 = title.substring(0, mid);
            title2 = title.substring(mid);
        } else {
            title1 = title;
        }
        // A picture path longer than 10 characters counts as present, so the four-character "NULL"
        // default does not.
        setShowCut(this.picture != null && this.picture.length() > 10);
        // Runs before the zero parts are removed from details_time, so it still sees the padded
        // day count; a day count starting with 00, 01 or 02 sets isShowDetailsTime. viewtype is
        // reassigned from hasEmoji below, so only isShowDetailsTime keeps this result.
        boolean isCountdownShowDetails = this.details_time.startsWith("00") || this.details_time.startsWith("01") || (this.details_time.startsWith("02"));
        if (isCountdownShowDetails) {
            isShowDetailsTime = true;
            setViewtype(1);
        } else {
            setViewtype(0);
            isShowDetailsTime = false;
        }

        // Passed entries read 已到来 when isToday holds and 已过去 otherwise; all other entries read 还有.
        if (isPass()) {
            if (isToday) {
                preText = "已到来";
            } else {
                preText = "已过去";
            }
        } else {
            preText = "还有";
        }
        // beforeText is date_str without the direction word, so 天后 becomes 天.
        beforeText = this.date_str.replace("前", "").replace("后", "");

        // 去掉为零的天、小时、分钟
        this.details_time = this.details_time
                .replace("00天", "")
                .replace("00小时", "")
                .replace("00分钟", "");
        // betweenDay joins the number and the text, so 12 and 天后 become 12天后.
        betweenDay = getDay_str() + getDate_str();
        // Pinned entries get 0. Passed entries get 1 when isToday holds, 8 for memory days and 9
        // otherwise. Upcoming entries are bucketed by whole days: up to 7 gives 1, up to 30 gives
        // 2, up to 90 gives 3, up to 180 gives 4, up to 360 gives 5, up to 720 gives 6, and more
        // gives 7. For example, 45 days gives 3.
        isTop = top == 1;
        if (isTop) {
            sortType = 0;
        } else {
            isTop = false;
            if (isPass()) {
                if (isToday) {
                    sortType = 1;
                } else {
                    if (day_type == 2) {
                        sortType = 8;
                    } else {
                        sortType = 9;

                    }
                }
            } else {
                if (day_int <= 7) {
                    sortType = 1;
                } else if (day_int <= 30) {
                    sortType = 2;
                } else if (day_int <= 90) {
                    sortType = 3;
                } else if (day_int <= 180) {
                    sortType = 4;
                } else if (day_int <= 360) {
                    sortType = 5;
                } else if (day_int <= 720) {
                    sortType = 6;
                } else {
                    sortType = 7;
                }
            }

        }

        hasEmoji_boolean = hasEmoji();
        date_target = DateUtils.formatDate(targetDay_long, DateUtils.cnDateFormat);

        // hasEmoji alone decides the final viewtype: 2 with an emoji, otherwise 0.
        if (hasEmoji_boolean) {
            this.viewtype = 2;
        } else {
            this.viewtype = 0;
        }


        //初始化进度条
        if (isCountdown()) {
            // Progress is the elapsed share of the span from startTime to targetDay_long, counted
            // in whole seconds. A startTime below 10, such as the -2 default, is replaced by
            // createTime and written back into the persisted startTime field. A start of 0 s, a
            // target of 200 s and now at 50 s give 25. Values over 100 are capped at 100.
            int total;
            if (getStartTime() < 10) {
                setStartTime(getCreateTime());
            }
            total = (int) ((getTargetDay_long() - getStartTime()) / 1000);
            int current = (int) ((System.currentTimeMillis() - getStartTime()) / 1000);
            progress = (int) (((float) current / total) * 100);
            if (progress > 100) {
                progress = 100;
            }
        }
    }

    public boolean isBir() {
        return isBir;
    }

    public boolean isCountdown() {
        return isCountdown;
    }

    public boolean isCreateBySystem() {
        return createMethod == 1;
    }

    public boolean isHasEmoji_boolean() {
        return hasEmoji_boolean;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    /**
     * Only isLunner == 1 counts; the -1 default and any other value mean a solar entry.
     */
    public boolean isLunnerDate() {
        return isLunner == 1;
    }

    /**
     * lunnerDate must not be null here; empty and the "NULL" default both count as empty.
     */
    public boolean isLunnerDateEmpty() {
        return lunnerDate.isEmpty() || lunnerDate.equals("NULL");
    }

    public boolean isMemory() {
        return isMemory;
    }

    public boolean isNeedShowTips() {
        return isNeedShowTips;
    }

    public boolean isNeedSplit() {
        return needSplit;
    }

    /**
     * Treats null, empty and the "NULL" sentinel alike.
     */
    public boolean isNull(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        if ("NULL".equals(str)) {
            return true;
        }
        return false;
    }

    public boolean isPass() {
        return isPass;
    }

    public boolean isShowCut() {
        return showCut;
    }

    public boolean isShowDetailsTime() {
        return isShowDetailsTime;
    }

    public boolean isShowPressed() {
        return showPressed;
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * Reads the persisted top, not the isTop display field that setTop(boolean) writes.
     */
    public boolean isTop() {
        return top == 1;
    }

    /**
     * Compares title, picture, label, end and start times, type, text, colors, matrix, lunar
     * fields, linkAlbum, pic_name and need_sycn. Fields such as id, createTime, top, repeat,
     * isFinish, emoji and status are left out. End times go through getEndTime, so lunar entries
     * compare their converted dates. This object's String fields must be non-null because equals
     * is called on them.
     */
    public boolean isequal(day m2) {
        if (getTitle().equals(m2.getTitle()) && getPicture().equals(m2.getPicture()) && getLabel() == m2.getLabel() && getEndTime() == m2.getEndTime() && getStartTime() == m2.getStartTime() && getType().equals(m2.getType()) && getText().equals(m2.getText()) && getColor() == m2.getColor() && getColor_dark() == m2.getColor_dark() && getMatrix().equals(m2.getMatrix()) && getIsLunner() == m2.getIsLunner() && getLunnerDate().equals(m2.getLunnerDate()) && getLinkAlbum() == m2.getLinkAlbum() && getPic_name().equals(m2.getPic_name()) && getNeed_sycn() == m2.getNeed_sycn()) {
            return true;
        }
        return false;
    }

    public boolean needSycn() {
        return need_sycn == 1;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlarmTime_str(String alarmTime_str) {
        this.alarmTime_str = alarmTime_str;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }

    public void setBetweenDay(String betweenDay) {
        this.betweenDay = betweenDay;
    }

    public void setBir(boolean bir) {
        isBir = bir;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColor_dark(int color_dark) {
        this.color_dark = color_dark;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCountdown(boolean countdown) {
        isCountdown = countdown;
    }

    public void setCover_album(String cover_album) {
        this.cover_album = cover_album;
    }

    public void setCreateMethod(int createMethod) {
        this.createMethod = createMethod;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public void setDate_target(String date_target) {
        this.date_target = date_target;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayForDetails(String dayForDetails) {
        DayForDetails = dayForDetails;
    }

    public void setDay_current(String day_current) {
        this.day_current = day_current;
    }

    public void setDay_str(String day_str) {
        this.day_str = day_str;
    }

    public void setDay_type(int day_type) {
        this.day_type = day_type;
    }

    public void setDay_type_str(String day_type_str) {
        this.day_type_str = day_type_str;
    }

    public void setDetails_time(String details_time) {
        this.details_time = details_time;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    /**
     * Does not clear date_lunner, so for lunar entries getEndTime keeps returning the cached value
     * until initTimes recomputes it.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setFront_str(String front_str) {
        this.front_str = front_str;
    }

    public void setHasEmoji_boolean(boolean hasEmoji_boolean) {
        this.hasEmoji_boolean = hasEmoji_boolean;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsLunner(int isLunner) {
        this.isLunner = isLunner;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public void setLabel_str(String label_str) {
        this.label_str = label_str;
    }

    public void setLinkAlbum(long linkAlbum) {
        this.linkAlbum = linkAlbum;
    }

    /**
     * Changing the lunar string leaves date_lunner as it was; getEndTime reflects the new value
     * only after initTimes runs or the cache is 0 or less.
     */
    public void setLunnerDate(String lunnerDate) {
        this.lunnerDate = lunnerDate;
    }

    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }

    public void setMemory(boolean memory) {
        isMemory = memory;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public void setNeedShowTips(boolean needShowTips) {
        isNeedShowTips = needShowTips;
    }

    public void setNeedSplit(boolean needSplit) {
        this.needSplit = needSplit;
    }

    public void setNeed_sycn(int need_sycn) {
        this.need_sycn = need_sycn;
    }

    /**
     * initTimes assigns isPass near its end, so a value set beforehand does not survive a later
     * initTimes run.
     */
    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setPath_cover_details(String path_cover_details) {
        this.path_cover_details = path_cover_details;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPreText(String preText) {
        this.preText = preText;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setShowCut(boolean showCut) {
        this.showCut = showCut;
    }

    public void setShowDetailsTime(boolean showDetailsTime) {
        isShowDetailsTime = showDetailsTime;
    }

    public void setShowPressed(boolean showPressed) {
        this.showPressed = showPressed;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Stores only the text; the long overload updates targetDay_long and weight.
     */
    public void setTargetDay(String targetDay) {
        this.targetDay = targetDay;
    }

    public void setTargetDay_long(long targetDay_long) {
        this.targetDay_long = targetDay_long;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextForDetails(String textForDetails) {
        this.textForDetails = textForDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle_show(String title_show) {
        this.title_show = title_show;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    /**
     * Writes only the display flag isTop. isTop() and the stored value use the int top, which is
     * set through setTop(int).
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTop_date(String top_date) {
        this.top_date = top_date;
    }

    public void setTop_week(String top_week) {
        this.top_week = top_week;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Lists the persisted fields in a day{...} form; the last value and the closing brace go
        // through DecimalMath.appendAndToString.
        return DecimalMath.appendAndToString(new StringBuilder().append("day{").append("title='").append(this.title).append("', ").append("alarmTime_str='").append(this.alarmTime_str).append("', ").append("endTimeStr='").append(this.endTimeStr).append("', ").append("createTime=").append(this.createTime).append(", ").append("endTime=").append(this.endTime).append(", ").append("startTime=").append(this.startTime).append(", ").append("top=").append(this.top).append(", ").append("repeat=").append(this.repeat).append(", ").append("isFinish=").append(this.isFinish).append(", ").append("picture='").append(this.picture).append("', ").append("type='").append(this.type).append("', ").append("id=").append(this.id).append(", ").append("label=").append(this.label).append(", ").append("text='").append(this.text).append("', ").append("path_cover_details='").append(this.path_cover_details).append("', ").append("label_str='").append(this.label_str).append("', ").append("color=").append(this.color).append(", ").append("color_dark=").append(this.color_dark).append(", ").append("matrix='").append(this.matrix).append("', ").append("isLunner=").append(this.isLunner).append(", ").append("lunnerDate='").append(this.lunnerDate).append("', ").append("linkAlbum=").append(this.linkAlbum).append(", ").append("pic_name='").append(this.pic_name).append("', ").append("need_sycn="), this.need_sycn, '}');
    }

    /**
     * Sets targetDay_long and weight together. weight copies the time, except that values strictly
     * between -10000 and 0 become 0: -5000 gives 0, while -20000 stays -20000.
     */
    public void setTargetDay(long targetDay_long) {
        this.targetDay_long = targetDay_long;
        // flag is read but its value is not used
        boolean enabled = BuildFlags.enabled;
        weight = targetDay_long;
        if (targetDay_long < 0 && -10000 < targetDay_long) {
            weight = 0;
        }
    }

    /**
     * Sets the persisted pin flag read by isTop() and by the sort bucket in initTimes.
     */
    public void setTop(int top) {
        this.top = top;
    }
}
