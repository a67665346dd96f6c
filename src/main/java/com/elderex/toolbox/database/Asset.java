/*
 * Models one owned item as a LitePal record and derives two figures on demand: the days in use
 * since purchase and the price spread over those days. getUseDays and getDailyAverage recompute
 * before returning, and calculateDailyAverage calls calculateUseDays first. As a result, the
 * stored useDays and dailyAverage are overwritten on each read, and values written with setUseDays
 * or setDailyAverage do not survive a get. The expanded flag is kept out of the table, and clone
 * makes a field-by-field copy.
 */
package com.elderex.toolbox.database;

import app.report.ErrorReporter;

import java.io.Serializable;
import java.util.Calendar;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 资产实体类
 * 用于记录个人资产信息，如购买物品、贵重物品等
 */
public class Asset extends LitePalSupport implements Serializable, Cloneable {
    // 数据表主键
    private int id;
    // 资产名称
    private String title = "";
    // 资产emoji
    private String emoji = ".";
    // 资产价格
    private double price = 0;
    // 购买日期
    private long buyDate = -1;
    // 是否可用
    private boolean isActive = true;
    // 备注
    private String note = "";
    // 创建时间
    private long createTime = System.currentTimeMillis();
    // 使用天数
    private int useDays = 0;

    // 资产日均费用
    private double dailyAverage = 0;
    // 添加展开状态字段，不持久化到数据库
    @Column(ignore = true)
    private boolean isExpanded = false;

    /**
     * 计算资产日均费用
     */
    public void calculateDailyAverage() {
        // 先更新使用天数
        calculateUseDays();
        // Zero days, as when buyDate is unset, falls back to the full price instead of dividing by
        // zero. For example, a price of 300 over 30 days gives 10.0, but over 0 days it gives
        // 300.0.
        if (useDays > 0) {
            this.dailyAverage = price / useDays;
        } else {
            this.dailyAverage = price;
        }
    }

    /**
     * 计算资产使用天数
     */
    public void calculateUseDays() {
        // A buyDate of -1 (the default) or 0 counts as no purchase date, so usage is 0 days.
        if (buyDate <= 0) {
            this.useDays = 0;
            return;
        }

        Calendar buyCalendar = Calendar.getInstance();
        buyCalendar.setTimeInMillis(buyDate);

        // 将购买日期设置为当天00:00:00
        buyCalendar.set(Calendar.HOUR_OF_DAY, 0);
        buyCalendar.set(Calendar.MINUTE, 0);
        buyCalendar.set(Calendar.SECOND, 0);
        buyCalendar.set(Calendar.MILLISECOND, 0);

        // 获取当前日期（设置为当天00:00:00，避免时间影响）
        Calendar currentCalendar = Calendar.getInstance();
        // Only the hour and minute are cleared on the current calendar here. Second and
        // millisecond values of 0 are handed to ErrorReporter.fieldsToMillis along with the
        // calendar on the next step.
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);

        // 计算天数差
        long diffMillis = ErrorReporter.fieldsToMillis(currentCalendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
        // The divisor is one day in milliseconds (1000*60*60*24 = 86,400,000). Whatever
        // ErrorReporter.daysBetween returns is cast to int and raised to at least 0, so a negative
        // result becomes 0 days.
        this.useDays = Math.max(0, (int) ErrorReporter.daysBetween(buyCalendar, diffMillis, 1000 * 60 * 60 * 24));
    }


    public long getBuyDate() {
        return buyDate;
    }


    public long getCreateTime() {
        return createTime;
    }


    /**
     * 获取资产日均费用
     */
    public double getDailyAverage() {
        // Recomputes first, so the result follows the current date, price and buyDate, and any
        // value stored through setDailyAverage is replaced.
        calculateDailyAverage();
        return dailyAverage;
    }

    public String getEmoji() {
        return emoji;
    }


    public int getId() {
        return id;
    }


    public String getNote() {
        return note;
    }


    public double getPrice() {
        return price;
    }


    public String getTitle() {
        return title;
    }


    public int getUseDays() {
        // Recomputes from buyDate on every call, so a value set through setUseDays is replaced
        // before it is returned.
        calculateUseDays();
        return useDays;
    }


    /**
     * 是否有表情图标
     */
    public boolean hasEmoji() {
        // The default emoji is a single dot, which marks "none"; a null emoji also counts as none.
        return emoji != null && !emoji.equals(".");
    }


    public boolean isActive() {
        return isActive;
    }


    // getter和setter方法
    public boolean isExpanded() {
        return isExpanded;
    }

    public void setActive(boolean active) {
        isActive = active;
    }


    public void setBuyDate(long buyDate) {
        this.buyDate = buyDate;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public void setDailyAverage(double dailyAverage) {
        this.dailyAverage = dailyAverage;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }


    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setNote(String note) {
        this.note = note;
    }


    public void setPrice(double price) {
        this.price = price;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field by field. Every field declared here is a primitive or an
        // immutable String, so changing a field on the copy leaves the original's value as it was.
        return super.clone();
    }

    @Override
    public String toString() {
        // Prints useDays and dailyAverage as last computed, without recomputing them; createTime
        // and isExpanded are not printed.
        return "Asset{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", emoji='" + emoji + '\'' +
                ", price=" + price +
                ", buyDate=" + buyDate +
                ", isActive=" + isActive +
                ", note='" + note + '\'' +
                ", useDays=" + useDays +
                ", dailyAverage=" + dailyAverage +
                '}';
    }
}
