/*
 * Defines the habit record that LitePal persists. It is also Serializable. Each habit stores its
 * definition (name, emoji, unit, daily target, motivational phrase and frequency settings)
 * alongside progress state (streak, today's completion and completed amount). The three progress
 * methods share one rule. Without a custom target, or with a target of zero or less, progress is
 * all-or-nothing, 0 or 100. Otherwise progress is the amount divided by the target, truncated to a
 * percentage and capped at 100.
 */
package com.elderex.toolbox.functions.habit;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Habit extends LitePalSupport implements Serializable {
    /**
     * Declared unique for LitePal, so two saved habits cannot share an id.
     */
    @Column(unique = true)
    private long id;
    private String name;
    private String emoji;
    /**
     * Stamped when the object is constructed; HabitActivity lists habits newest first by this
     * value.
     */
    private long createTime = System.currentTimeMillis();
    private int streakDays = 0;
    private boolean completedToday = false;
    private float completedAmount = 0.0f;
    /**
     * Defaults to 0, and at 0 the progress methods fall back to the all-or-nothing result until a
     * positive target is set.
     */
    private float dailyTarget;
    private String motivationalPhrase;
    private boolean hasCustomTarget;
    private String unit;
    /**
     * New habits default to "每天", with frequencyNum and frequencyDays both 1.
     */
    private String frequency = "每天"; // 频率类型
    private int frequencyNum = 1; // 目标次数
    private int frequencyDays = 1;

    // Getters
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmoji() {
        return emoji;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStreakDays() {
        return streakDays;
    }

    public boolean isCompletedToday() {
        return completedToday;
    }



    public float getCompletedAmount() {
        return completedAmount;
    }

    public float getDailyTarget() {
        return dailyTarget;
    }

    public String getMotivationalPhrase() {
        return motivationalPhrase;
    }

    public boolean isHasCustomTarget() {
        return hasCustomTarget;
    }

    // Setters
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStreakDays(int streakDays) {
        this.streakDays = streakDays;
    }

    public void setCompletedToday(boolean completedToday) {
        this.completedToday = completedToday;
    }

    public void setCompletedAmount(float completedAmount) {
        this.completedAmount = completedAmount;
    }

    public void setDailyTarget(float dailyTarget) {
        this.dailyTarget = dailyTarget;
    }

    public void setMotivationalPhrase(String motivationalPhrase) {
        this.motivationalPhrase = motivationalPhrase;
    }

    public void setHasCustomTarget(boolean hasCustomTarget) {
        this.hasCustomTarget = hasCustomTarget;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFrequency() {
        return frequency;
    }


    // 计算进度方法，支持传入总时长
    public int calculateProgress(float totalDuration) {
        // Example: with dailyTarget 30, totalDuration 10 gives 33 (the cast truncates 33.3), 15
        // gives 50 and 45 gives 150, which is capped to 100. Without a target, any positive
        // duration counts as 100.
        if (!hasCustomTarget || dailyTarget <= 0) {
            return totalDuration > 0 ? 100 : 0;
        }
        return Math.min((int) ((totalDuration / dailyTarget) * 100), 100);
    }

    // 计算进度方法，支持传入是否完成状态
    public int calculateProgress(boolean isCompleted, float completedAmount) {
        if (!hasCustomTarget || dailyTarget <= 0) {
            return isCompleted ? 100 : 0;
        }
        return Math.min((int) ((completedAmount / dailyTarget) * 100), 100);
    }

    // 根据当前完成量计算进度
    public int getProgress() {
        // Same formula as the overloads, but reads the stored completedToday and completedAmount
        // fields.
        if (!hasCustomTarget || dailyTarget <= 0) {
            return completedToday ? 100 : 0;
        }
        return Math.min((int) ((completedAmount / dailyTarget) * 100), 100);
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFrequencyDays(int frequencyDays) {
        this.frequencyDays = frequencyDays;
    }

    public void setFrequencyNum(int frequencyNum) {
        this.frequencyNum = frequencyNum;
    }

    public int getFrequencyDays() {
        return frequencyDays;
    }

    public int getFrequencyNum() {
        return frequencyNum;
    }
}
