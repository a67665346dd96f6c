/*
 * Models one recurring or one-off paid subscription as a LitePal record and derives days used,
 * daily cost, total cost so far and an end date. The results depend on isPermanent, isAutoRenew
 * and whether endDate is set. A subscription with auto-renew off and an endDate is a fixed term,
 * while the other cases use the billing cycle. calculateTotalCost and calculateDailyAverage both
 * run calculateUseDays, and getUseDays and getDailyAverage recompute before returning, so the
 * useDays and dailyAverage fields hold only the last computed values. setBillingCycle also sets
 * isPermanent when the cycle is 3.
 */
package com.elderex.toolbox.database;

import app.report.ErrorReporter;

import java.io.Serializable;
import java.util.Calendar;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 订阅实体类
 * 用于记录个人订阅信息，如持续扣费的会员、定期支付的服务等
 */
public class Subscription extends LitePalSupport implements Serializable, Cloneable {
    // 数据表主键
    private int id;
    // 订阅名称
    private String title = "";
    // 订阅图标URL
    private String imageUrl = "";
    // 订阅价格
    private double price = 0;
    // 订阅日期（开始订阅的日期）
    private long subscribeDate = -1;
    // 是否自动续费
    private boolean isAutoRenew = false;
    // 计费周期（0-月付，1-季度，2-年付，3-永久）
    private int billingCycle = 0;
    // 备注
    private String note = "";
    // 是否激活
    private boolean isActive = true;
    // 是否永久有效
    private boolean isPermanent = false;
    // 创建时间
    private long createTime = System.currentTimeMillis();
    // 使用天数
    private int useDays = 0;
    // 订阅日均费用
    private double dailyAverage = 0;
    // 到期日期（非自动续费的订阅使用）
    private long endDate = -1;

    // 添加展开状态字段，不持久化到数据库
    @Column(ignore = true)
    private boolean isExpanded = false;

    /**
     * 计算订阅的使用天数
     */
    public void calculateUseDays() {
        // A subscribeDate of -1 (the default) or 0 counts as unset, so usage is 0 days.
        if (subscribeDate <= 0) {
            this.useDays = 0;
            return;
        }

        Calendar subscribeCalendar = Calendar.getInstance();
        subscribeCalendar.setTimeInMillis(subscribeDate);

        // 将订阅日期设置为当天00:00:00
        subscribeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        subscribeCalendar.set(Calendar.MINUTE, 0);
        subscribeCalendar.set(Calendar.SECOND, 0);
        subscribeCalendar.set(Calendar.MILLISECOND, 0);

        // 获取当前日期（设置为当天00:00:00，避免时间影响）
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        // 如果不是自动续费且有结束日期，使用结束日期计算
        if (!isAutoRenew && endDate > 0) {
            // An endDate of -1 or 0 counts as unset and falls to the else branch. An auto-renewing
            // subscription also takes the else branch even if an end date is stored.
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endDate);
            
            // 将结束日期设置为当天00:00:00
            endCalendar.set(Calendar.HOUR_OF_DAY, 0);
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
            
            // 使用结束日期和当前日期中较早的那个
            long calculateToMillis = Math.min(currentCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
            // 86400000 is one day in milliseconds. The result is raised to at least 0, so a
            // negative value from ErrorReporter.daysBetween, such as an end date before the
            // subscribe date, gives 0 days.
            this.useDays = Math.max(0, (int) ErrorReporter.daysBetween(subscribeCalendar, calculateToMillis, 86400000));
        } else {
            // 自动续费或无结束日期，使用当前日期计算
            this.useDays = Math.max(0, (int) ErrorReporter.daysBetween(subscribeCalendar, currentCalendar.getTimeInMillis(), 86400000));
        }
    }

    /**
     * 计算累计使用总费用
     */
    public double calculateTotalCost() {
        // 如果是永久订阅，总费用就是订阅价格
        if (isPermanent) {
            // Checked before the fixed-term case, so a permanent subscription returns its price
            // even if it also has an end date with auto-renew off.
            return price;
        }
                
        // 如果不是自动续费且有结束日期，返回订阅总金额
        if (!isAutoRenew && endDate > 0) {
            return price;
        }
        
        // 自动续费的订阅，累计使用费用 = 使用天数 * 日均费用
        calculateUseDays();
        calculateDailyAverage();
        // calculateDailyAverage itself calls calculateUseDays again before this product. For
        // example, a monthly price of 30 gives 1.0 a day, and 45 days used gives 45.0. With 0 days
        // the average falls back to the price, but the product is still 0.
        return dailyAverage * useDays;
    }

    /**
     * 计算订阅日均费用
     */
    public void calculateDailyAverage() {
        // 先更新使用天数
        calculateUseDays();
        
        // With no days used, the full price serves as the daily figure, which also keeps every
        // branch below from dividing by zero.
        if (useDays <= 0) {
            this.dailyAverage = price;
            return;
        }

        // 如果是永久订阅，使用开通日期到当前日期作为计算周期
        if (isPermanent) {
            // A one-time price is spread over the days since subscribing, so the figure shrinks as
            // time passes: 365 over 73 days gives 5.0.
            this.dailyAverage = price / useDays;
            return;
        }

        // 非自动续费订阅
        if (!isAutoRenew && endDate > 0) {
            // For a fixed term, the divisor is the whole term length rather than the days used, so
            // a price of 90 and a 30-day span give 3.0 a day. These two calendars keep their time
            // of day, unlike the ones in calculateUseDays.
            Calendar subscribeCalendar = Calendar.getInstance();
            subscribeCalendar.setTimeInMillis(subscribeDate);
            
            Calendar endCalendar = Calendar.getInstance();
            // The span below is raised to at least 1, so a span of 0 or less divides by 1 and
            // gives the full price as the daily figure.
            endCalendar.setTimeInMillis(endDate);
            
            // 计算订阅周期的总天数（从订阅日期到到期日期）
            long totalDays = Math.max(1, ErrorReporter.daysBetween(subscribeCalendar, endCalendar.getTimeInMillis(), 86400000));
            
            // 使用总金额除以总天数
            this.dailyAverage = price / totalDays;
        } else {
            // 自动续费按计费周期计算
            int totalDays;
            // Cycle lengths are fixed day counts: 0 gives 30, 1 gives 90, 2 gives 365, and a
            // yearly price of 365 gives 1.0 a day. Cycle 3 and any unknown value fall to 30,
            // though setBillingCycle(3) also sets isPermanent, which returns earlier.
            switch (billingCycle) {
                case 0: // 月付
                    totalDays = 30;
                    break;
                case 1: // 季度
                    totalDays = 90;
                    break;
                case 2: // 年付
                    totalDays = 365;
                    break;
                default:
                    totalDays = 30;
                    break;
            }
            
            // 自动续费类型使用价格除以固定天数
            this.dailyAverage = price / totalDays;
        }
    }

    /**
     * 计算订阅的到期日期
     */
    public long getEndDate() {
        // 如果已经设置了到期日期且不是自动续费，直接返回
        if (endDate > 0 && !isAutoRenew) {
            // A stored end date is used only when auto-renew is off; an auto-renewing subscription
            // ignores it and gets a computed date.
            return endDate;
        }
        
        // 永久订阅没有结束日期
        if (isPermanent) {
            // -1 is the "no end date" value, returned here and also when the subscribe date is
            // missing.
            return -1;
        }
        
        // 如果没有设置订阅日期，返回无效值
        if (subscribeDate <= 0) {
            return -1;
        }
        
        // 根据订阅周期计算到期日期
        Calendar endCalendar = Calendar.getInstance();
        // The result is one cycle after the subscribe date, not the next renewal after today: a
        // quarterly plan adds three months to its start even if several quarters have passed.
        endCalendar.setTimeInMillis(subscribeDate);
        
        // 根据计费周期添加相应的时间
        switch (billingCycle) {
            case 0: // 月付
                endCalendar.add(Calendar.MONTH, 1);
                break;
            case 1: // 季度
                endCalendar.add(Calendar.MONTH, 3);
                break;
            case 2: // 年付
                endCalendar.add(Calendar.YEAR, 1);
                break;
        }
        
        // For a cycle outside 0 to 2 while isPermanent is false, nothing is added and the
        // subscribe date itself is returned.
        return endCalendar.getTimeInMillis();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow field-by-field copy; every field declared here is a primitive or an immutable
        // String.
        return super.clone();
    }

    // getter和setter方法
    public int getBillingCycle() {
        return billingCycle;
    }

    public String getBillingCycleText() {
        // Maps cycles 0 to 3 to Chinese labels for monthly, quarterly, yearly and permanent; any
        // other value gives the label for unknown.
        switch (billingCycle) {
            case 0:
                return "月费";
            case 1:
                return "季度";
            case 2:
                return "年费";
            case 3:
                return "永久";
            default:
                return "未知";
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDailyAverage() {
        // Recomputes first, so a value written through setDailyAverage is replaced before it is
        // returned.
        calculateDailyAverage();
        return dailyAverage;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNote() {
        return note;
    }

    public double getPrice() {
        return price;
    }

    public long getSubscribeDate() {
        return subscribeDate;
    }

    public String getTitle() {
        return title;
    }

    public int getUseDays() {
        // Recomputes from subscribeDate, endDate and isAutoRenew on each call, replacing any value
        // written by setUseDays.
        calculateUseDays();
        return useDays;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isAutoRenew() {
        return isAutoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        isAutoRenew = autoRenew;
    }

    public void setBillingCycle(int billingCycle) {
        this.billingCycle = billingCycle;
        // Keeps isPermanent in step with cycle 3. A later setPermanent call can still make the two
        // disagree.
        this.isPermanent = billingCycle == 3;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDailyAverage(double dailyAverage) {
        this.dailyAverage = dailyAverage;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public void setPermanent(boolean permanent) {
        // Changes the flag without touching billingCycle, so the cycle and the permanent flag can
        // differ after this call.
        isPermanent = permanent;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSubscribeDate(long subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        // Shows useDays and dailyAverage as last computed, without recomputing them; note,
        // createTime, endDate and isExpanded are not printed.
        return "Subscription{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", price=" + price +
                ", subscribeDate=" + subscribeDate +
                ", isAutoRenew=" + isAutoRenew +
                ", billingCycle=" + billingCycle +
                ", isActive=" + isActive +
                ", isPermanent=" + isPermanent +
                ", useDays=" + useDays +
                ", dailyAverage=" + dailyAverage +
                '}';
    }
}
