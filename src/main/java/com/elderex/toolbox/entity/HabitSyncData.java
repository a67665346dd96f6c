/*
 * Bundles a list of Habit objects and a list of HabitRecord objects into one sync container; both
 * lists are stored and returned by reference, not copied, and both are null until set.
 */
package com.elderex.toolbox.entity;

import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitRecord;

import java.util.List;

/**
 * 习惯同步数据
 */
public class HabitSyncData {
    private List<Habit> habits;
    private List<HabitRecord> records;

    public List<Habit> getHabits() {
        return habits;
    }

    public List<HabitRecord> getRecords() {
        return records;
    }

    public void setHabits(List<Habit> habits) {
        this.habits = habits;
    }

    public void setRecords(List<HabitRecord> records) {
        this.records = records;
    }
}
