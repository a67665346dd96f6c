/*
 * Stores one dated menstrual event as a LitePal record, tagged as a period start or end by
 * recordType. isPeriodStart and isPeriodEnd each compare the type with one of the two constants.
 * Any other value, including the 0 a fresh instance starts with, makes both return false.
 */
package com.elderex.toolbox.database;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

/**
 * 经期记录数据模型
 */
public class MenstrualRecord extends LitePalSupport {
    private long id;
    private Date recordDate;                    // 记录日期
    private int recordType;                     // 记录类型：1=经期开始，2=经期结束
    /**
     * Left null by the no-argument constructor, so callers must set it; some other models here
     * stamp new Date() on creation instead.
     */
    private Date createTime;                    // 创建时间
    
    // 记录类型常量
    public static final int TYPE_PERIOD_START = 1;   // 经期开始
    public static final int TYPE_PERIOD_END = 2;     // 经期结束

    public MenstrualRecord() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 判断是否为经期开始记录
     */
    public boolean isPeriodStart() {
        return recordType == TYPE_PERIOD_START;
    }

    /**
     * 判断是否为经期结束记录
     */
    public boolean isPeriodEnd() {
        return recordType == TYPE_PERIOD_END;
    }
}
