/*
 * Wraps a single list of MenstrualRecord for sync; the list is stored and returned by reference
 * and stays null until set.
 */
package com.elderex.toolbox.entity;

import com.elderex.toolbox.database.MenstrualRecord;

import java.util.List;

/**
 * 经期数据同步对象
 */
public class MenstrualSyncData {
    private List<MenstrualRecord> records;

    public List<MenstrualRecord> getRecords() {
        return records;
    }

    public void setRecords(List<MenstrualRecord> records) {
        this.records = records;
    }
}
