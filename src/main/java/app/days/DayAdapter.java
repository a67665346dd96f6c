/*
 * Binds a list of day entries to RecyclerView rows and works out each entry's shown date and
 * signed day count. getItemViewType picks type 0 for entries with a usable picture and type 1
 * otherwise. onCreateViewHolder turns that type into a PictureDayViewHolder or an
 * EmojiDayViewHolder over the same layout, and onBindViewHolder fills the holder, passing the
 * date, count and unit text to bindCountdown. For annual entries (type "1"), bindCountdown also
 * writes the next occurrence back into the entry, so binding changes the model as well as the
 * views.
 */
package app.days;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.font.FontConfig;
import views.ViewFinder;
import lunar.CalendarDate;
import app.report.ErrorReporter;
import app.ui.dispatch.ActionClickListener;
import app.worldclock.ItemLongClickListener;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.day;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import online.osslab.CircleProgressBar;

/**
 * 时间锚点标签的 RecyclerView 适配器。
 *
 * 负责创建列表项视图，渲染标题、日期文本、图片或表情以及天数。
 */
public final class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** 本地日期输出格式，固定为 yyyy年MM月dd日。 */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

  /** 日期锚点数据列表。 */
  public final ArrayList<day> days;

  /** 适配列表项视图时使用的上下文。 */
  public final Context context;

  public RefreshCallback primaryHelper;

  public RefreshCallback secondaryHelper;

  /**
   * 创建日期列表适配器。
   *
   * @param appContext 提供资源读取的上下文
   * @param appItems 当前日期数据列表
   */
  public DayAdapter(Context appContext, ArrayList<day> appItems) {
    this.days = appItems;
    this.context = appContext;
    if (!FontConfig.loaded) {
      try {
        Typeface.createFromAsset(appContext.getResources().getAssets(), "Mitype2019-70.ttf");
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
  }

  /** 比较两个日历的月份与月内日期是否相同。 */
  public static boolean isSameDay(Calendar cal1, Calendar cal2) {
    // The year is ignored so annual dates match in any year.
    int month = cal1.get(Calendar.MONTH);
    // Calendar.MONTH is zero-based on both sides, so comparing the raw values is consistent.
    int day = cal1.get(Calendar.DAY_OF_MONTH);
    int month2 = cal2.get(Calendar.MONTH);
    int day2 = cal2.get(Calendar.DAY_OF_MONTH);
    return month == month2 && day == day2;
  }

  /**
   * Fills the date, count and unit views for one entry. Annual entries (type "1") show their next
   * occurrence; every other type shows the stored end time and a count that can be negative. A
   * non-positive end time gives an empty date.
   */
  public void bindCountdown(TextView dateView, TextView daysView, TextView unitView, day dayModel) {
    long targetDay = dayModel.getEndTime();

    String dateText;
    if (targetDay > 0) {
      // Annual entries never count as passed. The target is moved to this year's occurrence, or to
      // next year's when that has already gone by or is today.
      boolean isAnnual = "1".equals(dayModel.getType());
      if (isAnnual) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        final Calendar target = Calendar.getInstance();
        // Lunar entries keep month and day in a string. Each year's date is converted to a solar
        // date so the anniversary moves with the lunar calendar.
        if (dayModel.isLunnerDate()) {
          try {
            String storedLunnerDate = dayModel.getLunnerDate();
            // "NULL" is treated like a missing value. Strings shorter than 8 characters can't
            // supply the month at index 4-5 and the day at 6-7, so they go straight to the solar
            // fallback in the catch block.
            if (storedLunnerDate == null || storedLunnerDate.equals("NULL") || storedLunnerDate.length() < 8) {
              throw new IllegalArgumentException("农历日期格式不正确");
            }
            int year = now.get(Calendar.YEAR);
            int lunarMonth = Integer.parseInt(storedLunnerDate.substring(4, 6));
            int lunarDay = Integer.parseInt(storedLunnerDate.substring(6, 8));
            // Out-of-range values are thrown on purpose so the same fallback handles them as it
            // does parse errors.
            if (lunarMonth < 1 || lunarMonth > 12 || lunarDay < 1 || lunarDay > 30) {
              throw new IllegalArgumentException("农历月日不在有效范围");
            }
            CalendarDate static_date_this_year = new CalendarDate(year, lunarMonth, lunarDay);
            // solarMonth is one-based while Calendar.MONTH is zero-based, hence the minus one.
            target.set(static_date_this_year.solarYear, static_date_this_year.solarMonth - 1, static_date_this_year.solarDay, 0, 0, 0);
            target.set(Calendar.MILLISECOND, 0);
            // When today is the anniversary, the today flag is set and the target still moves to
            // next year. The count section then shows "今天" because of the flag rather than a zero
            // difference.
            if (isSameDay(target, now)) {
              dayModel.setToday(true);
              CalendarDate static_date_next_year = new CalendarDate(year + 1, lunarMonth, lunarDay);
              target.set(static_date_next_year.solarYear, static_date_next_year.solarMonth - 1, static_date_next_year.solarDay, 0, 0, 0);
              target.set(Calendar.MILLISECOND, 0);
            } else if (now.after(target)) {
              CalendarDate static_date_next_year = new CalendarDate(year + 1, lunarMonth, lunarDay);
              target.set(static_date_next_year.solarYear, static_date_next_year.solarMonth - 1, static_date_next_year.solarDay, 0, 0, 0);
              target.set(Calendar.MILLISECOND, 0);
            }
            // The target is stored both through the setter and the public field.
            // getTargetDay_long, read further down, is what the day count uses.
            dayModel.setTargetDay(target.getTimeInMillis());
            dayModel.targetDay_long = target.getTimeInMillis();
            dayModel.setPass(false);
          } catch (Exception e) {
            // Any failure in the lunar path falls back to the Gregorian month and day of the end
            // time, with the same roll-forward rule.
            Log.e("DayAdapter", "农历转换异常: " + e.getMessage(), e);
            Calendar solarCal = Calendar.getInstance();
            solarCal.setTimeInMillis(dayModel.getEndTime());
            int month = solarCal.get(Calendar.MONTH);
            int day = solarCal.get(Calendar.DAY_OF_MONTH);
            // Year, month and day are set before the time fields, so the result is midnight of
            // this year's occurrence.
            solarCal.set(Calendar.YEAR, now.get(Calendar.YEAR));
            solarCal.set(Calendar.MONTH, month);
            solarCal.set(Calendar.DAY_OF_MONTH, day);
            solarCal.set(Calendar.HOUR_OF_DAY, 0);
            solarCal.set(Calendar.MINUTE, 0);
            solarCal.set(Calendar.SECOND, 0);
            solarCal.set(Calendar.MILLISECOND, 0);
            if (isSameDay(now, solarCal)) {
              dayModel.setToday(true);
              solarCal.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
            } else if (now.after(solarCal)) {
              solarCal.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
            }
            target.setTimeInMillis(solarCal.getTimeInMillis());
            dayModel.setTargetDay(target.getTimeInMillis());
            dayModel.targetDay_long = target.getTimeInMillis();
            dayModel.setPass(false);
          }
        } else {
          Calendar now2 = Calendar.getInstance();
          now2.set(Calendar.HOUR_OF_DAY, 0);
          now2.set(Calendar.MINUTE, 0);
          now2.set(Calendar.SECOND, 0);
          now2.set(Calendar.MILLISECOND, 0);
          Calendar target2 = Calendar.getInstance();
          target2.setTimeInMillis(dayModel.getEndTime());
          target2.set(Calendar.HOUR_OF_DAY, 0);
          target2.set(Calendar.MINUTE, 0);
          target2.set(Calendar.SECOND, 0);
          target2.set(Calendar.MILLISECOND, 0);
          // Month and day are read before the year changes. For a Feb 29 event in a non-leap year,
          // the default lenient Calendar resolves the date to March 1.
          int eventMonth = target2.get(Calendar.MONTH);
          int eventDay = target2.get(Calendar.DAY_OF_MONTH);
          target2.set(Calendar.YEAR, now2.get(Calendar.YEAR));
          target2.set(Calendar.MONTH, eventMonth);
          target2.set(Calendar.DAY_OF_MONTH, eventDay);
          // Example: today 2024-06-10, end time 2020-03-05. The target becomes 2024-03-05, which
          // is before today, so it moves to 2025-03-05 and the date text reads 2025年03月05日.
          if (isSameDay(now2, target2)) {
            dayModel.setToday(true);
            target2.set(Calendar.YEAR, now2.get(Calendar.YEAR) + 1);
          } else if (now2.after(target2)) {
            target2.set(Calendar.YEAR, now2.get(Calendar.YEAR) + 1);
          }
          target.setTimeInMillis(target2.getTimeInMillis());
          dayModel.setTargetDay(target.getTimeInMillis());
          dayModel.targetDay_long = target.getTimeInMillis();
          dayModel.setPass(false);
        }
        // Annual rows show the computed next occurrence rather than the stored end time.
        dateText = dateFormat.format(new Date(target.getTimeInMillis()));
      } else {
        dateText = dateFormat.format(new Date(targetDay));
      }
    } else {
      // With no end time the date is blank, and the count below stays 0.
      dateText = "";
    }
    dateView.setText(dateText);

    // The count stays 0 when an annual entry is flagged as today, when its target is not positive,
    // or when a non-annual target falls on today's date.
    int daysCount = 0;
    if ("1".equals(dayModel.getType())) {
      if (!dayModel.isToday()) {
        long targetDayLong = dayModel.getTargetDay_long();
        if (targetDayLong > 0) {
          Calendar today = Calendar.getInstance();
          today.set(Calendar.HOUR_OF_DAY, 0);
          today.set(Calendar.MINUTE, 0);
          today.set(Calendar.SECOND, 0);
          today.set(Calendar.MILLISECOND, 0);
          Calendar targetCal = Calendar.getInstance();
          targetCal.setTimeInMillis(targetDayLong);
          // Hour and minute are cleared here. The helper call clears the rest: 13 and 14 are
          // Calendar.SECOND and Calendar.MILLISECOND, each passed with 0, and 86400000 is one day
          // in milliseconds.
          targetCal.set(Calendar.HOUR_OF_DAY, 0);
          targetCal.set(Calendar.MINUTE, 0);
          long diffDays = ErrorReporter.unitsBetween(today, ErrorReporter.setFieldsAndGetMillis(targetCal, 13, 0, 14, 0), 86400000L);
          daysCount = (int) diffDays;
          if (daysCount == 0 && today.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == targetCal.get(Calendar.DAY_OF_YEAR)) {
            daysCount = 0;
          }
        }
      }
    } else if (targetDay > 0) {
      Calendar today2 = Calendar.getInstance();
      today2.set(Calendar.HOUR_OF_DAY, 0);
      today2.set(Calendar.MINUTE, 0);
      today2.set(Calendar.SECOND, 0);
      today2.set(Calendar.MILLISECOND, 0);
      Calendar targetCal2 = Calendar.getInstance();
      targetCal2.setTimeInMillis(targetDay);
      targetCal2.set(Calendar.HOUR_OF_DAY, 0);
      targetCal2.set(Calendar.MINUTE, 0);
      targetCal2.set(Calendar.SECOND, 0);
      targetCal2.set(Calendar.MILLISECOND, 0);
      // A target on today's calendar date skips the helper and keeps the count at 0. Other dates
      // get a signed day difference from today to the target.
      if (today2.get(Calendar.YEAR) != targetCal2.get(Calendar.YEAR) || today2.get(Calendar.DAY_OF_YEAR) != targetCal2.get(Calendar.DAY_OF_YEAR)) {
        daysCount = (int) ErrorReporter.unitsBetween(today2, targetCal2.getTimeInMillis(), 86400000L);
      }
    }
    // Only the magnitude is shown. The sign is carried by the unit text set below.
    daysView.setText(String.valueOf(Math.abs(daysCount)));
    unitView.setVisibility(View.VISIBLE);
    if ("1".equals(dayModel.getType())) {
      // A zero count or the today flag both show "今天" in the days view and hide the unit, so
      // annual rows never read "0 天后".
      if (daysCount != 0 && !dayModel.isToday()) {
        unitView.setText("天后");
      } else {
        unitView.setText("已到来");
        unitView.setVisibility(View.GONE);
        daysView.setText("今天");
      }
    } else {
      // Non-annual example: a positive count reads "天后", a negative one "天前", and zero reads "今天"
      // in the unit view.
      if (daysCount > 0) {
        unitView.setText("天后");
      } else if (daysCount < 0) {
        unitView.setText("天前");
      } else {
        unitView.setText("今天");
      }
    }
  }

  @Override
  public int getItemCount() {
    return days.size();
  }

  @Override
  public long getItemId(int position) {
    // The creation time serves as the item id, so two entries created at the same instant would
    // share an id.
    return days.get(position).getCreateTime();
  }

  @Override
  public int getItemViewType(int position) {
    day appOptionsDataClass = days.get(position);
    System.out.println("图片 = " + appOptionsDataClass.getPicture());
    // Type 0 needs a picture that is non-null, not the "NULL" marker and non-empty.
    // onCreateViewHolder maps type 0 to PictureDayViewHolder and any other type to
    // EmojiDayViewHolder.
    if (appOptionsDataClass.getPicture() != null && !appOptionsDataClass.getPicture().equals("NULL") && !appOptionsDataClass.getPicture().isEmpty()) {
      return 0;
    }
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    day appOptionsModel = days.get(position);
    // Entries whose day string is missing or "NULL" are initialised here, before any field is read
    // for display.
    if (appOptionsModel.getDay_str() == null || appOptionsModel.getDay_str().equals("NULL")) {
      appOptionsModel.initTimes();
    }
    if (viewHolder instanceof PictureDayViewHolder) {
      final PictureDayViewHolder pictureDayViewHolder = (PictureDayViewHolder) viewHolder;
      pictureDayViewHolder.titleView.setText(appOptionsModel.getTitle());
      TextView textView = pictureDayViewHolder.unitView;
      bindCountdown(pictureDayViewHolder.startDateView, pictureDayViewHolder.daysView, textView, appOptionsModel);
      // Progress shows only for type "0". INVISIBLE keeps the layout space, whereas GONE would
      // not.
      if (appOptionsModel.getType().equals("0")) {
        pictureDayViewHolder.progressView.setVisibility(View.VISIBLE);
        pictureDayViewHolder.progressView.setProgress(appOptionsModel.getProgress());
      } else {
        pictureDayViewHolder.progressView.setVisibility(View.INVISIBLE);
      }
      System.out.println("显示图片 = " + appOptionsModel.getPicture());
      // Image choice falls through in order: the stored picture, then the emoji, then a type-based
      // icon (pin for "0", bell for "1", another drawable for anything else).
      if (appOptionsModel.getPicture() != null && !appOptionsModel.getPicture().equals("NULL")) {
        pictureDayViewHolder.pictureView.setVisibility(View.VISIBLE);
        pictureDayViewHolder.emojiView.setVisibility(View.INVISIBLE);
        pictureDayViewHolder.divider.setVisibility(View.VISIBLE);
        String picturePath = appOptionsModel.getPicture();
        // The image is loaded from the stored path, with ic_empty_picture_type1 passed as the
        // drawable argument.
        ViewFinder.loadImage(context, pictureDayViewHolder.pictureView, picturePath, R.drawable.ic_empty_picture_type1);
      } else if (appOptionsModel.hasEmoji()) {
        pictureDayViewHolder.pictureView.setVisibility(View.INVISIBLE);
        pictureDayViewHolder.emojiView.setVisibility(View.VISIBLE);
        pictureDayViewHolder.divider.setVisibility(View.VISIBLE);
        pictureDayViewHolder.emojiView.setText(appOptionsModel.getEmoji());
        // The custom typeface is applied only once FontConfig reports it loaded. Otherwise the
        // view keeps its current typeface.
        if (FontConfig.loaded) {
          pictureDayViewHolder.emojiView.setTypeface(FontConfig.typeface);
        }
      } else {
        pictureDayViewHolder.pictureView.setVisibility(View.VISIBLE);
        pictureDayViewHolder.emojiView.setVisibility(View.INVISIBLE);
        pictureDayViewHolder.divider.setVisibility(View.VISIBLE);
        if ("0".equals(appOptionsModel.getType())) {
          pictureDayViewHolder.pictureView.setImageResource(R.drawable.ic_pin);
        } else if ("1".equals(appOptionsModel.getType())) {
          pictureDayViewHolder.pictureView.setImageResource(R.drawable.ic_bell);
        } else {
          pictureDayViewHolder.pictureView.setImageResource(R.drawable.rpg_magic2);
        }
      }
      // Both listeners capture the position at bind time. If the list changes without a rebind,
      // they still refer to the old index.
      pictureDayViewHolder.itemView.setOnClickListener(new ActionClickListener(position, 11, this));
      pictureDayViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(position, 3, this, appOptionsModel));
    } else if (viewHolder instanceof EmojiDayViewHolder) {
      final EmojiDayViewHolder emojiDayViewHolder = (EmojiDayViewHolder) viewHolder;
      emojiDayViewHolder.titleView.setText(appOptionsModel.getTitle());
      TextView textView2 = emojiDayViewHolder.unitView;
      bindCountdown(emojiDayViewHolder.startDateView, emojiDayViewHolder.daysView, textView2, appOptionsModel);
      if (appOptionsModel.getType().equals("0")) {
        emojiDayViewHolder.progressView.setVisibility(View.VISIBLE);
        emojiDayViewHolder.progressView.setProgress(appOptionsModel.getProgress());
      } else {
        emojiDayViewHolder.progressView.setVisibility(View.INVISIBLE);
      }
      // Emoji rows always hide the picture and show the emoji text, whatever the entry's emoji
      // value.
      emojiDayViewHolder.pictureView.setVisibility(View.INVISIBLE);
      emojiDayViewHolder.emojiView.setVisibility(View.VISIBLE);
      emojiDayViewHolder.divider.setVisibility(View.VISIBLE);
      emojiDayViewHolder.emojiView.setText(appOptionsModel.getEmoji());
      if (FontConfig.loaded) {
        emojiDayViewHolder.emojiView.setTypeface(FontConfig.typeface);
      }
      emojiDayViewHolder.itemView.setOnClickListener(new ActionClickListener(position, 11, this));
      emojiDayViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(position, 3, this, appOptionsModel));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // Both view types inflate the same layout and look up the same ids; only the holder class
    // differs, and onBindViewHolder branches on that class.
    if (viewType == 0) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_table_day, viewGroup, false);
      PictureDayViewHolder pictureHolder = new PictureDayViewHolder(itemView);
      pictureHolder.titleView = (TextView) itemView.findViewById(R.id.text_date_title);
      pictureHolder.startDateView = (TextView) itemView.findViewById(R.id.text_time_start);
      pictureHolder.daysView = (TextView) itemView.findViewById(R.id.text_days);
      pictureHolder.unitView = (TextView) itemView.findViewById(R.id.text_time_end);
      pictureHolder.pictureView = (ImageView) itemView.findViewById(R.id.img_icon);
      pictureHolder.divider = itemView.findViewById(R.id.dots);
      // The view with id card_view is cast to the circular progress bar, so the layout must
      // declare that type under this id.
      pictureHolder.progressView = (CircleProgressBar) itemView.findViewById(R.id.card_view);
      pictureHolder.emojiView = (TextView) itemView.findViewById(R.id.text_emoji);
      viewHolder = pictureHolder;
    } else {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_table_day, viewGroup, false);
      EmojiDayViewHolder emojiHolder = new EmojiDayViewHolder(itemView);
      emojiHolder.titleView = (TextView) itemView.findViewById(R.id.text_date_title);
      emojiHolder.startDateView = (TextView) itemView.findViewById(R.id.text_time_start);
      emojiHolder.daysView = (TextView) itemView.findViewById(R.id.text_days);
      emojiHolder.unitView = (TextView) itemView.findViewById(R.id.text_time_end);
      emojiHolder.emojiView = (TextView) itemView.findViewById(R.id.text_emoji);
      emojiHolder.pictureView = (ImageView) itemView.findViewById(R.id.img_icon);
      emojiHolder.divider = itemView.findViewById(R.id.dots);
      emojiHolder.progressView = (CircleProgressBar) itemView.findViewById(R.id.card_view);
      viewHolder = emojiHolder;
    }
    return viewHolder;
  }
}
