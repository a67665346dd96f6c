/*
 * Stores one user label as a LitePal record, with a name, color text, a usage count, a sort
 * priority and create and update times. incrementCount and decrementCount keep the count, and
 * decrementCount never takes it below zero, while setCount can write any value. The fields
 * create_time and sort_order are reached through the camel-case accessors getCreateTime and
 * getSortOrder.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class DayLabel extends LitePalSupport implements Serializable {
    private long id;
    private String name;
    private String color;
    private Date create_time = new Date();
    private Date updateTime = new Date();
    /**
     * Changed in steps by incrementCount and decrementCount, or replaced outright through
     * setCount.
     */
    private int count = 0;
    private int sort_order = 0;

    public Date getCreateTime() {
        return create_time;
    }

    public void setCreateTime(Date create_time) {
        this.create_time = create_time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 标签排序优先级
     */
    public int getSortOrder() {
        return sort_order;
    }

    public void setSortOrder(int sort_order) {
        this.sort_order = sort_order;
    }

    public void incrementCount() {
        this.count++;
    }

    public void decrementCount() {
        // Guarded so repeated calls stop at 0: a count of 1 becomes 0, and a further call leaves
        // it at 0.
        if (this.count > 0) {
            this.count--;
        }
    }
}
