/*
 * Persistent heart-rate reading stored through LitePal, holding a beats-per-minute value, a
 * variability value, an epoch-millisecond timestamp and an id. Both constructors stamp the current
 * time, and setTimestamp can overwrite it. getHealthStatus and getHealthStatusColor sort heartRate
 * into three bands with the same thresholds, so the label and the color always match for a given
 * reading.
 */
package com.elderex.toolbox.functions.heartrate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class HeartRateRecord extends LitePalSupport {
    @Column(nullable = false)
    private int heartRate;  // 心率数值
    @Column(nullable = false)
    private int heartRateVariability;  // HRV数值
    @Column(nullable = false)
    private long timestamp;
    @Column(nullable = false)
    private long id;

    /**
     * Stamps creation time in epoch milliseconds, so a record built without arguments still has a
     * value for the non-null timestamp column.
     */
    public HeartRateRecord() {
        this.timestamp = System.currentTimeMillis();
    }

    public String getFormattedDateTime() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // must not be shared. Output follows the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * 获取数值状态描述
     */
    public String getHealthStatus() {
        // Both bounds are exclusive, so 60 and 100 count as normal: 59 is low and 101 is high.
        if (heartRate < 60) {
            return "偏低";
        } else if (heartRate > 100) {
            return "偏高";
        }
        return "正常";
    }

    /**
     * 获取状态对应的颜色
     */
    public String getHealthStatusColor() {
        // Uses the same thresholds as getHealthStatus, so a reading of 100 is green and 101 is
        // red.
        if (heartRate < 60) {
            return "#FFA500";  // 橙色
        } else if (heartRate > 100) {
            return "#FF0000";  // 红色
        }
        return "#00C853";      // 绿色
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHeartRateVariability() {
        return heartRateVariability;
    }

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateVariability(int heartRateVariability) {
        this.heartRateVariability = heartRateVariability;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Leaves out the variability value and the id and shows the timestamp formatted rather
        // than raw.
        return "HeartRateRecord{" +
                "heartRate=" + heartRate +
                ", timestamp=" + getFormattedDateTime() +
                '}';
    }

    /**
     * Stamps the time the same way as the no-argument constructor. The id keeps its default of 0
     * until setId is called.
     */
    public HeartRateRecord(int heartRate, int heartRateVariability) {
        this.heartRate = heartRate;
        this.heartRateVariability = heartRateVariability;
        this.timestamp = System.currentTimeMillis();
    }
}
