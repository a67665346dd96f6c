/*
 * Draws a 24-hour vertical day timeline and places each PomodoroRecord on it as a rounded block.
 * The view's height is always 24 × hourHeight. onDraw first paints hour labels with hour and
 * half-hour grid lines, then one block per entry in records, positioned by its start and end hour
 * and minute and coloured by its type. Each block's type name and duration go inside the block
 * when it is tall enough, otherwise just above or below it. Sizes are converted from dp in the
 * constructor, and colours come from the theme with fixed fallbacks.
 */
package com.elderex.toolbox.functions.pomodoro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.media.session.UiHelpers;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.elderex.toolbox.database.PomodoroRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PomodoroTimelineView extends View {
    /**
     * Assigned from outside and iterated on every draw, so it must not be null.
     */
    public List<PomodoroRecord> records = new ArrayList<>();

    public final Paint gridPaint;
    public final Paint recordPaint;
    public final TextPaint hourTextPaint;
    public final TextPaint titlePaint;
    public final TextPaint subTextPaint;
    public final TextPaint durationPaint;
    public final TextPaint innerTitlePaint;
    public final TextPaint innerDurationPaint;

    public final SimpleDateFormat hourFormat;

    /**
     * Pixel sizes derived from dp. For example, at density 2.0 hourHeight is 240 px and
     * contentHeight is 5760 px.
     */
    public final int hourHeight;
    public final int timeLabelWidth;
    public final int strokeWidth;
    public final int recordInset;
    public final int cornerRadius;
    public final int minRecordHeight;
    public final int contentHeight;

    public final int primaryTextColor;
    public final int secondaryTextColor;
    public final int gridColor;
    public final int defaultRecordColor;

    public PomodoroTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Date();
        hourFormat = new SimpleDateFormat("HH:00", Locale.getDefault());
        new SimpleDateFormat("HH:mm", Locale.getDefault());
        float density = getResources().getDisplayMetrics().density;
        hourHeight = (int) (120 * density);
        timeLabelWidth = (int) (60 * density);
        strokeWidth = (int) (1 * density);
        recordInset = (int) (4 * density);
        cornerRadius = (int) (4 * density);
        minRecordHeight = (int) (4 * density);
        contentHeight = hourHeight * 24;

        // Each colour is read from the current theme, falling back to the given default.
        primaryTextColor = themeColor(android.R.attr.textColorPrimary, Color.BLACK);
        secondaryTextColor = themeColor(2130969911, Color.parseColor("#757575"));
        gridColor = themeColor(2130969866, Color.parseColor("#E0E0E0"));

        themeColor(2130970033, Color.parseColor("#FF9800"));
        defaultRecordColor = themeColor(2130969791, Color.parseColor("#E0E0E0"));
        themeColor(2130968796, Color.parseColor("#C8E6C9"));
        themeColor(2130968856, Color.parseColor("#BBDEFB"));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setStyle(Paint.Style.STROKE);

        hourTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        hourTextPaint.setColor(secondaryTextColor);
        hourTextPaint.setTextSize(14 * density);
        hourTextPaint.setTextAlign(Paint.Align.CENTER);

        recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        recordPaint.setStyle(Paint.Style.FILL);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(primaryTextColor);
        titlePaint.setTextSize(8 * density);
        titlePaint.setFakeBoldText(true);
        subTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setColor(primaryTextColor);
        subTextPaint.setTextSize(8 * density);

        innerTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        innerTitlePaint.setColor(Color.WHITE);
        innerTitlePaint.setTextSize(14 * density);

        durationPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        durationPaint.setColor(primaryTextColor);
        durationPaint.setTextSize(8 * density);
        durationPaint.setFakeBoldText(true);
        durationPaint.setTextAlign(Paint.Align.RIGHT);

        innerDurationPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        innerDurationPaint.setColor(Color.WHITE);
        innerDurationPaint.setTextSize(14 * density);
        innerDurationPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * Reads a single attribute into a TypedArray and returns defValue when the theme does not
     * define it; the finally block recycles the array even if getColor throws.
     */
    private int themeColor(int attr, int defValue) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defValue);
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(desiredWidth, contentHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        int viewWidth = getWidth();

        for (int hour = 0; hour < 24; hour++) {
            int y = hour * hourHeight;

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, 0);
            String label = hourFormat.format(cal.getTime());
            // The label is centred in the left label column, with its baseline half a text size
            // below the hour line.
            canvas.drawText(label, timeLabelWidth / 2, y + hourTextPaint.getTextSize() / 2, hourTextPaint);

            canvas.drawLine(timeLabelWidth, y, viewWidth, y, gridPaint);

            // Half-hour lines are drawn for every hour except the last.
            if (hour < 23) {
                int halfY = y + hourHeight / 2;
                canvas.drawLine(timeLabelWidth, halfY, viewWidth, halfY, gridPaint);
            }
        }

        for (PomodoroRecord record : records) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(record.getStartTime());
            int startHour = cal.get(Calendar.HOUR_OF_DAY);
            int startMinute = cal.get(Calendar.MINUTE);
            // Marks records that start between 00:00 and 00:29; these never get their text placed
            // above the block.
            boolean startsAtZeroHalf = (startHour == 0 && startMinute < 30);
            cal.setTime(record.getEndTime());
            int endHour = cal.get(Calendar.HOUR_OF_DAY);
            int endMinute = cal.get(Calendar.MINUTE);

            // Pixels per minute. With hourHeight 240, a record from 09:15 to 09:40 gets startY
            // 2160 + 60 = 2220, endY 2160 + 160 = 2320 and a height of 100.
            float hourPixel = hourHeight / 60f;
            float startY = startHour * hourHeight + startMinute * hourPixel;
            float endY = endHour * hourHeight + endMinute * hourPixel;
            // Only hour and minute are used, so seconds and dates are ignored. The floor is
            // minRecordHeight plus both insets, so after insetting the top and bottom the block is
            // at least minRecordHeight tall, including when endY is not after startY.
            float recordHeight = Math.max(minRecordHeight + 2 * recordInset, endY - startY);

            // The block starts right of the label column and is inset by recordInset on the left,
            // right, top and bottom.
            RectF rect = new RectF(
                    timeLabelWidth + recordInset,
                    startY + recordInset,
                    viewWidth - recordInset,
                    startY + recordHeight - recordInset
            );

            int color;
            // Types 1, 2 and 3 get fixed colours, and any other value uses the themed
            // defaultRecordColor.
            switch (record.getType()) {
                case 1:
                    color = Color.parseColor("#ffaa64");
                    break;
                case 2:
                    color = Color.parseColor("#62d2a2");
                    break;
                case 3:
                    color = Color.parseColor("#71c9ce");
                    break;
                default:
                    color = defaultRecordColor;
                    break;
            }
            recordPaint.setColor(color);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, recordPaint);

            float baseTextSize = 8 * density;
            float paddingX = 8 * density;
            float spacing = 1 * density;

            // Sizes are reset for every record before measuring text positions.
            titlePaint.setTextSize(baseTextSize);
            subTextPaint.setTextSize(baseTextSize);
            durationPaint.setTextSize(baseTextSize);

            // The threshold is 16 dp of inset block height. At density 2.0, with 8 px insets and 4
            // px per minute, that needs recordHeight ≥ 48 px, so records of 12 minutes or more get
            // their text inside.
            if (rect.height() >= UiHelpers.dpToPx(getContext(), 16)) {
                // The baseline sits paddingX below the block top plus the taller ascent of the two
                // inner paints, so both strings clear the top edge.
                float maxAscent = Math.max(Math.abs(innerTitlePaint.ascent()), Math.abs(innerDurationPaint.ascent()));
                float textBaseline = rect.top + paddingX + maxAscent;
                float textLeft = rect.left + paddingX;
                float textRight = rect.right - paddingX;

                canvas.drawText(record.getTypeName(), textLeft, textBaseline, innerTitlePaint);
                String durationStr = record.getDuration() + "分钟";
                canvas.drawText(durationStr, textRight, textBaseline, innerDurationPaint);
            } else {
                // Placing the text above needs room for one line plus spacing above the block, a
                // block top at least half an hour down, and a start outside the first half hour;
                // otherwise the text goes below.
                boolean enoughSpaceAbove = rect.top >= (Math.max(titlePaint.descent() - titlePaint.ascent(), durationPaint.descent() - durationPaint.ascent()) + spacing);
                boolean notAtZeroHalf = !startsAtZeroHalf && (rect.top >= hourHeight / 2f);
                boolean puttingAbove = enoughSpaceAbove && notAtZeroHalf;

                float textLeft = rect.left + paddingX;
                float textRight = rect.right - paddingX;
                String durationStr = record.getDuration() + "分钟";

                if (puttingAbove) {
                    // Subtracting the larger descent keeps descenders spacing pixels above the
                    // block.
                    float textBaseline = rect.top - spacing - Math.max(titlePaint.descent(), durationPaint.descent());
                    canvas.drawText(record.getTypeName(), textLeft, textBaseline, titlePaint);
                    canvas.drawText(durationStr, textRight, textBaseline, durationPaint);
                } else {
                    // Adding the larger ascent puts the tops of the glyphs spacing pixels below
                    // the block.
                    float textBaseline = rect.bottom + spacing + Math.max(Math.abs(titlePaint.ascent()), Math.abs(durationPaint.ascent()));
                    canvas.drawText(record.getTypeName(), textLeft, textBaseline, titlePaint);
                    canvas.drawText(durationStr, textRight, textBaseline, durationPaint);
                }
            }
        }
    }
}
