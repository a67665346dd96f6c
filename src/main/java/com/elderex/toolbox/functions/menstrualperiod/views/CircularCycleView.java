/*
 * Draws a menstrual cycle as a ring of dots, one per cycle day, coloured by the phase that
 * getPhase works out, plus up to four speech-bubble markers carrying dates. The constructor and
 * refresh read cycle length and current day from AppHelper, then call buildMarkers. buildMarkers
 * fills the shared markers list from the records returned by ImageDownloader.getPreviousRecord and
 * getLatestRecord. onDraw combines those fields with the geometry stored by onSizeChanged.
 * getPhase re-reads the records on every call, so dot colours follow the record data at draw time,
 * while the bubbles only change when buildMarkers runs again.
 */
package com.elderex.toolbox.functions.menstrualperiod.views;

import app.dispatch.AppHelper;

import app.data.ImageDownloader;

import app.calendar.DayInfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elderex.toolbox.database.MenstrualRecord;

import java.util.ArrayList;

/**
 * All drawing state is held in public fields that onDraw reads on each pass; the data fields come
 * from the constructor or refresh, and the geometry fields from onSizeChanged.
 */
public class CircularCycleView extends View {
    // 颜色
    public static final int colorPeriod = Color.parseColor("#FF6B81"); // 经期 - 主题粉色
    /**
     * Phase 2 and phase 4 dots both use this colour, as do both safe-start bubbles, so the two
     * safe phases look alike on the ring.
     */
    public static final int colorSafe = Color.parseColor("#92D36E");   // 安全期
    public static final int colorOvulation = Color.parseColor("#FFB347"); // 排卵期 - 橙色
    /**
     * Fill of the halo circle, 2.5 times the dot radius, that onDraw draws over the current day's
     * dot.
     */
    public static final int colorGlow = Color.parseColor("#4DFFFFFF");

    /**
     * Number of dots on the ring and the divisor for each dot's angle; onDraw returns without
     * drawing anything when it is zero or negative.
     */
    public int cycleLength;
    /**
     * Days up to and including this value are drawn filled and later days hollow; only this exact
     * day gets the halo, and a value of 0 leaves every dot hollow.
     */
    public int currentDay;
    public float radius;
    public float centerX, centerY;
    /**
     * Set to 4% of radius; it also scales the dot stroke width (30%), the halo (2.5 times) and the
     * distance from a dot to a bubble's pointer.
     */
    public float dotRadius;

    // 存储所有需要显示提示的日期信息
    public final ArrayList<DayInfo> markers = new ArrayList<>();

    // 画笔
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints are created once in the constructor and reused on every draw; fillPaint and
     * bubblePaint have their colour and style changed per dot or per bubble.
     */
    public final Paint glowPaint;
    public final Paint strokePaint;
    public final Paint bubblePaint; // 气泡背景画笔
    public final Paint textPaint;  // 气泡文字画笔
    public final RectF circleBounds; // 圆的边界，避免重复创建

    /**
     * The paints are configured before the data is loaded, and buildMarkers runs here, so markers
     * are already filled before the first layout or draw.
     */
    public CircularCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化画笔
        fillPaint.setStyle(Paint.Style.FILL);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setColor(colorGlow);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setColor(Color.WHITE);

        // 初始化气泡背景画笔
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setStyle(Paint.Style.FILL);

        // 初始化文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Size 30 is in raw pixels. With centre alignment, the x passed to drawText is the middle
        // of the text, which is why onDraw passes the bubble's centerX.
        textPaint.setTextSize(30f);
        textPaint.setColor(Color.WHITE); // 默认白色
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化圆的边界对象
        circleBounds = new RectF();

        // 从 AppHelper 加载数据
        cycleLength = AppHelper.getCycleLength();         // 周期长度
        // Read together with cycleLength; both stay fixed until refresh reads them again.
        currentDay = AppHelper.getCurrentCycleDay();      // 当前第几天

        // 初始化标记
        buildMarkers();
    }

    // 添加公开方法供外部调用刷新数据
    public final void refresh() {
        // Reloads cycle data, rebuilds markers and ends with invalidate, which schedules onDraw;
        // it should be called on the UI thread, as invalidate requires.
        Log.d("CircularCycleView", "开始刷新视图数据");

        // 清除缓存以确保数据是最新的
        AppHelper.resetCycleCache();

        // 记录刷新前的阶段信息，用于对比
        int beforeRefreshPhase = AppHelper.getCurrentPhase();

        // 检查今天是否刚记录了姨妈走了
        boolean todayJustRecordedMenstruation = false;
        // Only the calendar day of the latest record's creation time is compared with today, by
        // year and day-of-year, so a record created at 00:05 or at 23:55 today sets the flag
        // either way.
        MenstrualRecord latestRecord = ImageDownloader.getLatestRecord();
        if (latestRecord != null) {
            java.util.Date createTime = latestRecord.getCreateTime();
            if (createTime != null) {
                java.util.Calendar recordCreated = java.util.Calendar.getInstance();
                recordCreated.setTime(createTime);
                java.util.Calendar today = java.util.Calendar.getInstance();

                // 如果记录创建时间是今天，说明今天刚记录了姨妈走了
                if (recordCreated.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR) &&
                    recordCreated.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR)) {
                    // When this is set, the phase values written to the log below are replaced by
                    // 2.
                    todayJustRecordedMenstruation = true;
                    Log.d("CircularCycleView", "检测到今天刚记录了姨妈走了，强制更新视图");
                }
            }
        }

        // 如果今天刚记录了姨妈走了，强制设置为前安全期
        if (todayJustRecordedMenstruation) {
            Log.d("CircularCycleView", "经期刚结束，强制设置为前安全期");
            // 2 is the pre-ovulation safe phase in getPhase's numbering.
            beforeRefreshPhase = 2; // 前安全期
        }

        // 清除缓存以确保数据是最新的
        AppHelper.resetCycleCache();

        // 重新加载数据
        cycleLength = AppHelper.getCycleLength();
        // These are read only after the second cache reset, so they come from freshly computed
        // data.
        currentDay = AppHelper.getCurrentCycleDay();

        Log.d("CircularCycleView", "刷新配置 - 周期长度: " + cycleLength +
                ", 当前天数: " + currentDay +
                ", 经期持续天数: " + AppHelper.getPeriodDuration() +
                ", 自动计算: " + AppHelper.isAutoCalculationEnabled());

        // 记录刷新后的阶段信息，用于对比；如果今天刚记录了姨妈走了，强制设置为前安全期
        int afterRefreshPhase = todayJustRecordedMenstruation ? 2 : AppHelper.getCurrentPhase();

        Log.d("CircularCycleView", "刷新前阶段：" + beforeRefreshPhase + "，刷新后阶段：" + afterRefreshPhase);

        // 如果今天刚记录了姨妈走了，特别处理
        if (todayJustRecordedMenstruation) {
            Log.d("CircularCycleView", "是否在经期内：" + false); // 经期刚结束，所以不在经期内
        } else {
            // Without the today flag, the in-period state is taken from ImageDownloader as-is.
            Log.d("CircularCycleView", "是否在经期内：" + ImageDownloader.isInPeriod());
        }

        // 重建标记
        buildMarkers();

        // 触发重绘
        invalidate();
    }

    /**
     * Rebuilds markers from scratch: it derives a period length P, picks a base date that counts
     * as day 1, then adds a marker for day 1 and for each of days P+1, P+5 and P+15 that fits
     * inside the cycle length.
     */
    public final void buildMarkers() {
        markers.clear();

        // 直接使用计算的周期数据生成标记
        int cyclePeriod = AppHelper.getCycleLength();
        // Default P from AppHelper; it is replaced below only when two ordered records exist.
        int periodDay = AppHelper.getPeriodDuration();
        AppHelper.getCurrentCycleDay();

        // 检查是否有最新记录，如果有且时间晚于前一条记录，则基于最新记录计算
        MenstrualRecord previousRecord = ImageDownloader.getPreviousRecord();
        MenstrualRecord currentLatestRecord = ImageDownloader.getLatestRecord();

        // Both records must be present and the latest strictly after the previous one; equal dates
        // or a missing record keep AppHelper's period duration.
        if (currentLatestRecord != null && previousRecord != null &&
                currentLatestRecord.getRecordDate().after(previousRecord.getRecordDate())) {
            // 使用最新记录和前一条记录计算
            java.util.Calendar calPrev = java.util.Calendar.getInstance();
            calPrev.setTime(previousRecord.getRecordDate());
            java.util.Calendar calCurrent = java.util.Calendar.getInstance();
            calCurrent.setTime(currentLatestRecord.getRecordDate());

            // 只比较到日
            calPrev.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calPrev.set(java.util.Calendar.MINUTE, 0);
            calPrev.set(java.util.Calendar.SECOND, 0);
            calPrev.set(java.util.Calendar.MILLISECOND, 0);
            calCurrent.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calCurrent.set(java.util.Calendar.MINUTE, 0);
            calCurrent.set(java.util.Calendar.SECOND, 0);
            calCurrent.set(java.util.Calendar.MILLISECOND, 0);

            // The times were zeroed above, so the millisecond difference rounds to whole days.
            // For example, 1 Mar 20:00 and 5 Mar 08:00 give 4, and periodDay becomes 4 + 1 = 5.
            long daysDifference = Math.round((calCurrent.getTimeInMillis() - calPrev.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));
            // 如果当前记录比前一条晚，重新计算周期日期
            int previousCycleDay = (int) daysDifference + 1;

            // 以两条记录间隔的天数作为经期天数
            periodDay = previousCycleDay;
        }

        // 调整计算标记的周期天数
        int adjustedCyclePeriod = periodDay;

        // 计算各个关键日期
        int ovulationDay = adjustedCyclePeriod + 5;
        // For example, with P = 5 the ovulation marker falls on day 10 and the later safe marker
        // on day 20, matching the phase boundaries that getPhase uses.
        int nextPeriodDay = adjustedCyclePeriod + 15;

        // 使用 List 来存储
        ArrayList<DayInfo> tmp = new ArrayList<>(4);

        // 计算基准日期
        java.util.Date baseDate;

        // 使用前一条记录作为基准
        MenstrualRecord baseRecord = ImageDownloader.getPreviousRecord();
        // Day 1 is the previous record's date, or today when there is none; formatDate reads only
        // month and day, so the time of day in the base date does not matter.
        if (baseRecord != null) {
            baseDate = baseRecord.getRecordDate();

            // 如果基准记录距离今天超过一个周期，推进到当前周期
            java.util.Calendar baseCal = java.util.Calendar.getInstance();
            baseCal.setTime(baseDate);
            java.util.Calendar today = java.util.Calendar.getInstance();

            // 只比较到日
            baseCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
            baseCal.set(java.util.Calendar.MINUTE, 0);
            baseCal.set(java.util.Calendar.SECOND, 0);
            baseCal.set(java.util.Calendar.MILLISECOND, 0);
            today.set(java.util.Calendar.HOUR_OF_DAY, 0);
            today.set(java.util.Calendar.MINUTE, 0);
            today.set(java.util.Calendar.SECOND, 0);
            today.set(java.util.Calendar.MILLISECOND, 0);

            // Both calendars are at midnight, so this division counts whole days, truncating any
            // remainder.
            int daysSinceBase = (int) ((today.getTimeInMillis() - baseCal.getTimeInMillis()) / (1000 * 60 * 60 * 24));

            // 如果距离基准日期超过一个周期，自动调整到当前周期
            if (daysSinceBase >= AppHelper.getCycleLength()) {
                // For example, base date 1 Jan, today 20 Feb and cycle length 28 give 50 days and
                // 1 cycle passed, so the base date moves to 29 Jan; 27 days or fewer leaves it
                // unchanged.
                int cyclesPassed = daysSinceBase / AppHelper.getCycleLength();
                java.util.Calendar newBaseCal = (java.util.Calendar) baseCal.clone();
                newBaseCal.add(java.util.Calendar.DAY_OF_MONTH, cyclesPassed * AppHelper.getCycleLength());
                baseDate = newBaseCal.getTime();
            }
        } else {
            // 如果没有任何记录，使用当前日期
            baseDate = new java.util.Date();
        }

        // One Calendar is reused, so each marker block resets it to baseDate before add, because
        // add changes the calendar in place.
        java.util.Calendar cal = java.util.Calendar.getInstance();

        // 1. 姨妈来日
        cal.setTime(baseDate);
        String periodStartDate = formatDate(cal);
        // The day-1 marker is always added, even when no record exists.
        tmp.add(new DayInfo(1, periodStartDate, colorPeriod, "本次来姨妈"));
        // 2. 前安全期开始日
        if (adjustedCyclePeriod < cyclePeriod) {
            // Added only when P is shorter than the cycle; its date is P days after the base
            // because the base date is day 1, so day N falls N−1 days later.
            cal.setTime(baseDate);
            cal.add(java.util.Calendar.DAY_OF_MONTH, adjustedCyclePeriod);
            String safeStartDate = formatDate(cal);
            tmp.add(new DayInfo(adjustedCyclePeriod + 1, safeStartDate, colorSafe, "安全期开始"));
        }
        // 3. 排卵期开始日
        if (ovulationDay > 0 && ovulationDay <= cyclePeriod) {
            // With cycle length 28, P may be up to 23 for this marker to appear; the offset P+4 is
            // day P+5 under the same N−1 rule.
            cal.setTime(baseDate);
            cal.add(java.util.Calendar.DAY_OF_MONTH, adjustedCyclePeriod + 4); // 排卵期开始日是经期天数+4
            String ovulationDate = formatDate(cal);
            tmp.add(new DayInfo(ovulationDay, ovulationDate, colorOvulation, "排卵期开始"));
        }
        // 4. 后安全期开始日
        if (nextPeriodDay > 0 && nextPeriodDay < cyclePeriod) {
            // Uses a strict less-than, so with cycle length 28 and P = 13 day 28 is left out and
            // only three markers are built.
            cal.setTime(baseDate);
            cal.add(java.util.Calendar.DAY_OF_MONTH, adjustedCyclePeriod + 14); // 后安全期开始日是经期天数+14
            String nextPeriodDate = formatDate(cal);
            tmp.add(new DayInfo(nextPeriodDay, nextPeriodDate, colorSafe, "后安全期开始"));
        }
        // Markers are cleared at the start and filled in one step here; onDraw looks them up by
        // their detail text, not by their position in the list.
        markers.addAll(tmp);

        // 调试信息：输出生成的提示内容
        Log.d("CircularCycleView", "生成提示信息，总数：" + markers.size());
        // Logs type, label and detail for each marker; for the markers built above, type holds the
        // cycle day and label holds the formatted date.
        for (DayInfo dayInfo : markers) {
            Log.d("CircularCycleView", String.format("天数:%d, 日期:%s, 提示:%s",
                dayInfo.type, dayInfo.label, dayInfo.detail));
        }
    }

    // 辅助方法：格式化日期
    public static String formatDate(java.util.Calendar cal) {
        // Calendar.MONTH counts from zero, hence the +1; 5 March gives "3月5日".
        int month = cal.get(java.util.Calendar.MONTH) + 1;
        int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
        return month + "月" + day + "日";
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the centre and radii used by every dot and bubble; until this runs they are 0.
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;

        // 外半径：较小的视图用最小维度的 42%，否则用 45%
        float ratio;
        int minimum = Math.min(w, h);
        // The cutoff switches the ratio: 1080×1920 gives min 1080 and a ratio of 0.45, while
        // 720×600 gives min 600 and a ratio of 0.42.
        if (minimum < 1000) {
            ratio = 0.42f;
        } else {
            ratio = 0.45f;
        }

        // For example, min 1080 gives radius 486 and dotRadius 19.44, and min 600 gives radius 252
        // and dotRadius 10.08.
        radius = minimum * ratio;

        // 更新圆的边界，避免在每次绘制时都创建新对象
        circleBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // 点的半径为外半径的 4%
        dotRadius = radius * 0.04f;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact sizes are kept as given; a non-exact width falls back to the suggested minimum,
        // and a non-exact height follows the width.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = widthSize;
        int desiredHeight = heightSize;

        // If width isn't exact, compute a reasonable width based on parent or minimum size.
        if (widthMode != MeasureSpec.EXACTLY) {
            // Start from suggested min width
            int suggested = getSuggestedMinimumWidth();
            // default desired is suggested (which incorporates background)
            desiredWidth = suggested;
            // If parent provided a constrained width, respect it.
            if (widthMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the suggested minimum width is capped by the size the parent
                // offers.
                desiredWidth = Math.min(desiredWidth, widthSize);
            }
        }

        // If height isn't exact, follow the width with a minimum of 500
        if (heightMode != MeasureSpec.EXACTLY) {
            int defaultHeight = desiredWidth;
            // The height never falls below 500 unless an AT_MOST limit is smaller; for example, a
            // width of 300 with an unspecified height gives 500.
            if (defaultHeight < 500) defaultHeight = 500;

            if (heightMode == MeasureSpec.AT_MOST) {
                // For example, an exact width of 1080 with AT_MOST 800 for the height gives a 1080
                // default capped to 800.
                desiredHeight = Math.min(defaultHeight, heightSize);
            } else {
                desiredHeight = defaultHeight;
            }
        }

        // Apply the computed measured dimension
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    // 计算某一天所处的阶段：1 经期，2 安全期，3 排卵期，4 后安全期
    public static int getPhase(int day) {
        // 获取最新记录
        MenstrualRecord latestRecord = ImageDownloader.getLatestRecord();
        // Re-reads both records on every call, and onDraw calls this once per dot, so the phase
        // follows the record data at draw time rather than at the last buildMarkers.
        MenstrualRecord previousRecord = ImageDownloader.getPreviousRecord();

        int baseCyclePeriod = AppHelper.getPeriodDuration();
        AppHelper.getCycleLength();
        // Starts from AppHelper's period duration; it is replaced by the day span between the two
        // records only when the latest one is strictly later.
        int adjustedCyclePeriod = baseCyclePeriod;

        // 如果有最新记录，使用两条记录间隔的天数作为经期天数
        if (latestRecord != null && previousRecord != null &&
                latestRecord.getRecordDate().after(previousRecord.getRecordDate())) {
            // 使用日期差值来计算
            java.util.Calendar calPrev = java.util.Calendar.getInstance();
            calPrev.setTime(previousRecord.getRecordDate());
            java.util.Calendar calCurrent = java.util.Calendar.getInstance();
            calCurrent.setTime(latestRecord.getRecordDate());

            calPrev.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calPrev.set(java.util.Calendar.MINUTE, 0);
            calPrev.set(java.util.Calendar.SECOND, 0);
            calPrev.set(java.util.Calendar.MILLISECOND, 0);
            calCurrent.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calCurrent.set(java.util.Calendar.MINUTE, 0);
            calCurrent.set(java.util.Calendar.SECOND, 0);
            calCurrent.set(java.util.Calendar.MILLISECOND, 0);
            long daysDifference = Math.round((calCurrent.getTimeInMillis() - calPrev.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));
            // For example, records on 1 Mar and 5 Mar give a difference of 4, so the period length
            // is 5, counting both end days.
            adjustedCyclePeriod = (int) daysDifference + 1;
        }

        // 使用调整后的经期天数作为基准
        int periodDayInternal = adjustedCyclePeriod;
        int ovulationDayInternal = adjustedCyclePeriod + 5;
        int safeDayInternal = adjustedCyclePeriod + 14;

        // With period length P = 5: days 1–5 (and any day of 0 or less) are phase 1, days 6–9
        // phase 2, days 10–19 phase 3, and day 20 onward phase 4.
        if (day <= periodDayInternal) {
            return 1; // 经期
        } else if (day == periodDayInternal + 1) {
            return 2; // 安全期开始日
        } else if (day > periodDayInternal + 1 && day <= ovulationDayInternal - 1) {
            return 2; // 排卵前安全期
        } else if (day >= ovulationDayInternal && day <= safeDayInternal) {
            return 3; // 排卵期
        } else {
            // Everything past P+14 lands here, including days beyond the cycle length.
            return 4; // 后安全期
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero cycle length would also make the angle below divide by zero.
        if (cycleLength <= 0) return;

        // 绘制日期圆点
        for (int day = 1; day <= cycleLength; day++) {
            // Day 1 sits at −90°, the top, because screen y grows downward; with cycle length 28,
            // day 8 gives 0° (rightmost) and day 15 gives 90° (bottom).
            float angle = 360f / cycleLength * (day - 1) - 90;
            float radian = (float) Math.toRadians(angle);
            float x = centerX + (float)(radius * Math.cos(radian));
            float y = centerY + (float)(radius * Math.sin(radian));

            // Any value outside 1–4 keeps the default colour above.
            int phase = getPhase(day);
            int color = -7829368; // grayColor
            switch (phase) {
                case 1: color = colorPeriod; break;
                case 2: color = colorSafe; break;
                case 3: color = colorOvulation; break;
                case 4: color = colorSafe; break;
            }
            // fillPaint is shared across dots, so both colour and style are set again for every
            // dot.
            fillPaint.setColor(color);

            // 判断当前天数是否等于currentDay
            boolean shouldFill = (day == currentDay);
            // Days up to currentDay are filled, while only the day that equals currentDay gets the
            // halo.
            boolean shouldFillColor = (day <= currentDay); // 当前天数及之前天数都用颜色填充

            // 添加调试信息
            Log.d("CircularCycleView", String.format("绘制第%d天圆点 - 当前天:%d, 是否今天:%b, 是否已过:%b, 阶段:%d, 颜色:%X",
                day, currentDay, shouldFill, shouldFillColor, phase, color));

            if (shouldFillColor) {
                // 当前天数及之前的天数：使用颜色填充 + 描边
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The stroke width is the same in both branches; only the fill changes between
                // past and future days.
                fillPaint.setStrokeWidth(dotRadius * 0.3f);
                Log.d("CircularCycleView", String.format("第%d天圆点设置为填充样式", day));
            } else {
                // 当前天数之后的天数：空心圆点（只有描边）
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(dotRadius * 0.3f);
                Log.d("CircularCycleView", String.format("第%d天圆点设置为描边样式", day));
            }

            canvas.drawCircle(x, y, dotRadius, fillPaint);

            // 如果是当前天数，添加发光效果
            if (shouldFill) {
                // The halo is drawn after the dot, so it lies on top of it.
                canvas.drawCircle(x, y, dotRadius * 2.5f, glowPaint);
                Log.d("CircularCycleView", String.format("第%d天圆点添加光晕效果", day));
            }
        }

        // 为特定类型的标记生成气泡
        // 使用唯一的详细描述来确定只显示哪四个气泡
        java.util.ArrayList<String> bubbleDetails = new java.util.ArrayList<>();
        // This fixed order is the drawing order, so a later bubble covers an earlier one where
        // they overlap.
        bubbleDetails.add("本次来姨妈"); // 对应 type 1
        bubbleDetails.add("安全期开始"); // 对应第一个安全期
        bubbleDetails.add("排卵期开始"); // 对应 ovulationDay
        bubbleDetails.add("后安全期开始"); // 对应 nextPeriodDay

        for (String bubbleDetail : bubbleDetails) {
            for (DayInfo info : markers) {
                // Only the first marker with each detail is drawn, because of the break below; a
                // detail with no marker draws nothing.
                if (info.detail.equals(bubbleDetail)) {
                    // 角度 = (day - 1) * (360/cycleLength) - 90
                    float angle = 360f / cycleLength * (info.type - 1) - 90;

                    // 计算标记点的坐标，位于圆周上
                    float radianA = (float)Math.toRadians(angle);
                    // This is the same angle and position formula as the ring dots, so the bubble
                    // points at that day's dot.
                    float dotX = centerX + (float)(radius * Math.cos(radianA));
                    float dotY = centerY + (float)(radius * Math.sin(radianA));

                    AppHelper.getPeriodDuration();
                    AppHelper.getPeriodDuration();
                    MenstrualRecord previousRecord = ImageDownloader.getPreviousRecord();
                    MenstrualRecord latestRecord = ImageDownloader.getLatestRecord();
                    if (latestRecord != null && previousRecord != null &&
                            latestRecord.getRecordDate().after(previousRecord.getRecordDate())) {
                        java.util.Calendar calPrev = java.util.Calendar.getInstance();
                        calPrev.setTime(previousRecord.getRecordDate());
                        java.util.Calendar calCurrent = java.util.Calendar.getInstance();
                        calCurrent.setTime(latestRecord.getRecordDate());
                        calPrev.set(java.util.Calendar.HOUR_OF_DAY, 0);
                        calPrev.set(java.util.Calendar.MINUTE, 0);
                        calPrev.set(java.util.Calendar.SECOND, 0);
                        calPrev.set(java.util.Calendar.MILLISECOND, 0);
                        calCurrent.set(java.util.Calendar.HOUR_OF_DAY, 0);
                        calCurrent.set(java.util.Calendar.MINUTE, 0);
                        calCurrent.set(java.util.Calendar.SECOND, 0);
                        calCurrent.set(java.util.Calendar.MILLISECOND, 0);
                        calCurrent.getTimeInMillis();
                        calPrev.getTimeInMillis();
                    }

                    // The marker's priority value is used as the bubble colour; for the markers
                    // built above it is the phase colour.
                    bubblePaint.setColor(info.priority);
                    // The width of the date label sets the bubble width: the label plus 15 px of
                    // padding on each side.
                    float labelWidth = textPaint.measureText(info.label);
                    // 圆点与指针之间的间距（3dp）
                    float safeAreaBubbleMargin = getResources().getDisplayMetrics().density * 3f;

                    // 定义气泡矩形的尺寸
                    final float textPadding = 15f; // 气泡内边距
                    final float halfBubbleHeight = 30f; // 气泡高度的一半
                    final float bubbleRadius = 12f; // 气泡的圆角半径
                    final float triangleBaseHalf = 12f; // 气泡的三角形指示器的底边宽度的一半
                    final float triangleHeight = 20f; // 气泡的三角形指示器的高度

                    // 判断是否是第一个气泡（本次来姨妈）
                    boolean isFirstBubble = "本次来姨妈".equals(info.detail);
                    // 判断是否是后安全期开始
                    boolean isNextPeriod = "后安全期开始".equals(info.detail);
                    boolean isSafeStart = "安全期开始".equals(info.detail);
                    boolean isOvulation = "排卵期开始".equals(info.detail);

                    // 根据气泡类型和角度决定气泡方向：0 圆点左侧，1 圆点右侧，2 圆点下方
                    int direction;
                    float anchorX = dotX;
                    float anchorY = dotY;
                    // The first bubble is anchored at the top of the ring, the same point as day
                    // 1's dot, and opens downward.
                    if (isFirstBubble) {
                        // 第一个气泡 (本次来姨妈) 固定指向圆的顶部
                        anchorX = centerX;
                        anchorY = centerY - radius;
                        direction = 2;
                    } else if (isNextPeriod) {
                        // The later-safe-period bubble opens to the right; the safe-start and
                        // ovulation bubbles open to the left.
                        direction = 1;
                    } else if (isSafeStart || isOvulation) {
                        direction = 0;
                    } else if (angle >= -45 && angle < 45) {
                        // The angle-based choice applies only to details other than the four named
                        // above.
                        direction = 0;
                    } else if (angle >= 135 || angle < -135) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }

                    // 计算指针尖端、指针底边以及文字中心的位置
                    float triangleTipX, triangleTipY;
                    float triangleBaseX, triangleBaseY;
                    float textCenterX;
                    if (direction == 0) {
                        // Direction 0 works leftward from the dot. For example, dotX 500,
                        // dotRadius 10, margin 6 and labelWidth 60 give tip 484, base 464, text
                        // centre 419, and a bubble spanning 374 to 464.
                        triangleTipX = anchorX - dotRadius - safeAreaBubbleMargin;
                        triangleTipY = anchorY;
                        triangleBaseX = triangleTipX - triangleHeight;
                        triangleBaseY = triangleTipY;
                        textCenterX = triangleBaseX - labelWidth / 2f - textPadding;
                    } else if (direction == 1) {
                        // Direction 1 mirrors this to the right: the tip, the pointer base and the
                        // text centre move outward by the same amounts.
                        triangleTipX = anchorX + dotRadius + safeAreaBubbleMargin;
                        triangleTipY = anchorY;
                        triangleBaseX = triangleTipX + triangleHeight;
                        triangleBaseY = triangleTipY;
                        textCenterX = labelWidth / 2f + triangleBaseX + textPadding;
                    } else {
                        // Direction 2 stacks the pointer below the anchor point, and the text is
                        // centred on the anchor's x.
                        triangleTipX = anchorX;
                        triangleTipY = anchorY + dotRadius + safeAreaBubbleMargin;
                        triangleBaseX = triangleTipX;
                        triangleBaseY = triangleTipY + triangleHeight;
                        textCenterX = triangleTipX;
                    }

                    // 计算气泡矩形的位置
                    RectF bubbleRect;
                    if (direction == 0) {
                        // 气泡在圆点左侧，指针指向右边
                        bubbleRect = new RectF(
                            textCenterX - labelWidth / 2f - textPadding,
                            triangleTipY - halfBubbleHeight,
                            triangleBaseX,
                            triangleTipY + halfBubbleHeight
                        );
                    } else if (direction == 1) {
                        // 气泡在圆点右侧，指针指向左边
                        bubbleRect = new RectF(
                            triangleBaseX,
                            triangleTipY - halfBubbleHeight,
                            labelWidth / 2f + textCenterX + textPadding,
                            triangleTipY + halfBubbleHeight
                        );
                    } else {
                        // 气泡在圆点下方，指针指向上方
                        float bubbleCenterY = triangleBaseY + halfBubbleHeight;
                        // This bubble starts at the pointer base and is 60 px tall, twice
                        // halfBubbleHeight.
                        bubbleRect = new RectF(
                            textCenterX - labelWidth / 2f - textPadding,
                            triangleBaseY,
                            textCenterX + labelWidth / 2f + textPadding,
                            bubbleCenterY + halfBubbleHeight
                        );
                    }

                    // 创建气泡路径（三角形指示器）
                    Path path = new Path();
                    // The pointer is a closed triangle whose base lies on the bubble edge, 24 px
                    // wide, with its tip 20 px toward the dot.
                    if (direction == 2) {
                        // 基线水平，位于指针下方
                        path.moveTo(triangleBaseX - triangleBaseHalf, triangleBaseY);
                        path.lineTo(triangleTipX, triangleTipY);
                        path.lineTo(triangleBaseX + triangleBaseHalf, triangleBaseY);
                        path.close();
                    } else {
                        // 基线竖直，位于气泡一侧
                        path.moveTo(triangleBaseX, triangleBaseY - triangleBaseHalf);
                        path.lineTo(triangleTipX, triangleTipY);
                        path.lineTo(triangleBaseX, triangleBaseY + triangleBaseHalf);
                        path.close();
                    }

                    // 绘制气泡背景
                    canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, bubblePaint);
                    // The pointer uses the same paint as the rounded rectangle, so the two merge
                    // into a single shape.
                    canvas.drawPath(path, bubblePaint);

                    // 绘制气泡文字，垂直居中
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    // This centres the font's top-to-bottom box inside the bubble, then turns that
                    // box's top into a baseline by subtracting fm.top, which is negative.
                    float textY = (bubbleRect.bottom + bubbleRect.top - (fm.bottom - fm.top)) / 2 - fm.top;
                    float textX = bubbleRect.centerX();

                    // The date label is drawn in white at the bubble's centre.
                    canvas.drawText(info.label, textX, textY, textPaint);

                    // 绘制详细描述
                    Paint detailPaint = new Paint(textPaint);
                    // The detail paint copies textPaint, so the centre alignment carries over, but
                    // it is smaller, bold and coloured like the bubble.
                    detailPaint.setTextSize(24f);
                    detailPaint.setColor(info.priority);
                    detailPaint.setFakeBoldText(true);

                    float detailY;

                    // 排卵期的描述放在气泡上方，其他放在气泡下方
                    if (info.detail.contains("排卵期")) {
                        // The ovulation text goes 10 px above the bubble; the others go 30 px
                        // below its bottom edge, which is roughly one line of 24 px text.
                        detailY = bubbleRect.top - 10f;
                    } else {
                        detailY = bubbleRect.bottom + 30f;
                    }

                    // The detail text is drawn outside the bubble, centred on the same x as the
                    // label.
                    canvas.drawText(info.detail, textX, detailY, detailPaint);

                    break; // 找到后跳出内层循环
                }
            }
        }
    }

}
