package com.elderex.toolbox.database;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class TodoTag extends LitePalSupport implements Serializable {
    private long id;
    private String name;
    private String color;
    private Date create_time = new Date();
    private Date updateTime = new Date();
    private int count = 0;
    private int sort_order = 0; // 排序顺序

    // 构造函数
    public TodoTag() {
    }

    // 减少计数
    public void decrementCount() {
        // Guards at zero, so a decrement with no earlier increment leaves 0 rather than -1.
        if (count > 0) {
            count--;
        }
    }

    // Getters and Setters
    public String getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public Date getCreateTime() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sort_order;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    // 增加计数
    public void incrementCount() {
        // No upper bound is checked; the count grows by one on each call.
        count++;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(Date create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortOrder(int sort_order) {
        this.sort_order = sort_order;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

}
