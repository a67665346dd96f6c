/*
 * Draws one calendar cell: the day number, a filled circle behind it when state is 2 (today), and
 * a small dot for states 3 to 5 in the period, fertile and ovulation colours from
 * MenstrualCalendarView. Callers set textPaint, markPaint and date, then call setDayState, which
 * records day and state, derives markType and requests a redraw.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.elderex.toolbox.functions.menstrualperiod.views.MenstrualCalendarView;

import java.util.Calendar;

/**
 * 日历中单个日期的视图
 */
public final class DayView extends View {
    public int day;
    public int state;
    public Calendar date; // 当前视图的基准日期(用于判断日期是否在今日之后)
    public Paint textPaint;
    public Paint markPaint;
    public int markType; // 预测标记类型

    public DayView(Context context) {
        super(context);
    }

    public void setDayState(int day, int state) {
        this.day = day;
        this.state = state;

        // States 3, 4 and 5 become the mark type; any other state, today included, maps to 1,
        // which draws no dot.
        if (state == 3 || state == 4 || state == 5) {
            this.markType = state;
        } else {
            this.markType = 1;
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A day of zero or less marks an empty cell, so it is left blank.
        if (day <= 0) return;

        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        float centerY = height / 2f;

        // 绘制日期数字
        Rect textBounds = new Rect();
        String text = String.valueOf(day);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // 让中心位置向上移动
        float yOffset = -10;
        // This simplifies to centerY + textHeight/2 - 10, a baseline that roughly centers the
        // digits 10px above the middle, matching the today circle; for height 100 and text height
        // 20 the baseline is 50 and the text spans 30 to 50.
        float textCenterY = centerY - textBounds.height() / 2f + textBounds.height() + yOffset;

        // 绘制背景和确定文字颜色
        if (state == 2) { // 今日
            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(MenstrualCalendarView.todayColor);
            bgPaint.setStyle(Paint.Style.FILL);

            // 绘制圆形背景
            float radius = Math.max(textBounds.width(), textBounds.height()) * 0.7f;
            canvas.drawCircle(centerX, centerY + yOffset, radius, bgPaint);
            textPaint.setColor(Color.WHITE);
        } else if (state == 3 || state == 4 || state == 5) {
            textPaint.setColor(Color.BLACK);
        } else {
            textPaint.setColor(Color.DKGRAY);
        }

        canvas.drawText(text, centerX, textCenterY, textPaint);

        // 绘制预测标记（包括今日的预测状态）
        if ((markType == 3 || markType == 4 || markType == 5) ||
                (state == 2 && (markType == 3 || markType == 4 || markType == 5))) {
            // Dot size scales with cell width: width 100 gives radius 5, centered 13px above the
            // bottom edge.
            float dotRadius = width / 20f;
            float dotCenterY = height - dotRadius - 8f;

            // 获取当前日期和视图日期以判断是否在今日之后
            Calendar today = Calendar.getInstance();
            // Cloned so setting the day leaves the shared date unchanged; date must be non-null
            // here. The comparison is against the current time, so the clone's time-of-day fields
            // decide where the current day falls.
            Calendar viewDate = (Calendar) date.clone();
            viewDate.set(Calendar.DAY_OF_MONTH, day);
            boolean isAfterToday = viewDate.after(today);

            // 根据不同的标记类型设置颜色（今日预测状态优先使用预测类型颜色）
            if (state == 2 && markType != 1) {
                switch (markType) {
                    case 3: markPaint.setColor(MenstrualCalendarView.periodColor); break;
                    case 4: markPaint.setColor(MenstrualCalendarView.fertileColor); break;
                    case 5: markPaint.setColor(MenstrualCalendarView.ovulationColor); break;
                }
            } else {
                switch (markType) {
                    case 3: markPaint.setColor(MenstrualCalendarView.periodColor); break;
                    case 4: markPaint.setColor(MenstrualCalendarView.fertileColor); break;
                    case 5: markPaint.setColor(MenstrualCalendarView.ovulationColor); break;
                }
            }

            // 如果是今日之前 → 实心圈
            if (!isAfterToday) {
                markPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                markPaint.setStrokeWidth(dotRadius * 0.2f); // 根据圆点半径调整
            } else { // 今日之后 → 环形(空心圈)
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(dotRadius * 0.3f); // 根据圆点半径调整
            }

            canvas.drawCircle(centerX, dotCenterY, dotRadius, markPaint);
        }
    }
}
