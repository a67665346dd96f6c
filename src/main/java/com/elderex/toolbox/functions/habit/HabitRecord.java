/*
 * Stores one check-in of a habit as a LitePal row: which habit it belongs to, when it happened and
 * how much was done. Rows are tied to a habit by the habit's creation timestamp rather than by a
 * record ID. The time field holds epoch milliseconds, formatted in the device's default time zone.
 */
package com.elderex.toolbox.functions.habit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 习惯完成记录实体类
 */
public class HabitRecord extends LitePalSupport {
    
    /**
     * 记录ID
     */
    @Column(nullable = false)
    private long id;
    
    /**
     * 习惯创建时间戳（关联到Habit实体）
     */
    @Column(nullable = false)
    private long habitCreateTime;
    
    /**
     * 习惯名称
     */
    private String habitName;
    
    /**
     * 完成时间戳
     */
    @Column(nullable = false)
    private long timestamp;
    
    /**
     * 完成量（自定义目标习惯使用）
     */
    @Column(nullable = false)
    private float completedAmount;

    public HabitRecord() {
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * timestamp starts as the current time; a caller recording a different day, such as checkIn,
     * overwrites it with setTimestamp before saving.
     */
    public HabitRecord(long habitCreateTime, String habitName, float completedAmount) {
        this.habitCreateTime = habitCreateTime;
        this.habitName = habitName;
        this.completedAmount = completedAmount;
        this.timestamp = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The key that deleteRecordsOn matches on and checkIn writes.
     */
    public long getHabitCreateTime() {
        return habitCreateTime;
    }

    public void setHabitCreateTime(long habitCreateTime) {
        this.habitCreateTime = habitCreateTime;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getCompletedAmount() {
        return completedAmount;
    }

    public void setCompletedAmount(float completedAmount) {
        this.completedAmount = completedAmount;
    }



    /**
     * 获取格式化的完成日期
     * @return 格式化的日期字符串
     */
    public String getFormattedDate() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. The
        // default time zone applies, so the same record can show a different day on a device in
        // another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * 获取格式化的完成时间
     * @return 格式化的时间字符串
     */
    public String getFormattedDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

}
