/*
 * Stores one saved auto-click task as a LitePal record, with a name, a loop count and interval,
 * create and update times, and the task's configuration as a JSON string. A new instance gets a
 * task id from the current time in milliseconds, a loop count of 1 and an interval of 1000. Every
 * method is a plain getter or setter, and this class does not read or check configJson.
 */
package com.elderex.toolbox.database;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class AutoClickTaskEntity extends LitePalSupport {
    private long id;
    /**
     * Defaults to the creation time in milliseconds written as decimal text. Instances made in the
     * same millisecond share the value unless setTaskId replaces it.
     */
    private String taskId = String.valueOf(System.currentTimeMillis());//任务id
    private String name;//任务名称
    private Date createTime = new Date();
    /**
     * Stamped at construction like createTime; only setUpdateTime moves it later.
     */
    private Date updateTime = new Date();
    private int loopCount = 1;//重复次数
    private int loopInterval = 1000;//重复间隔时间
    private String configJson;

    public String getConfigJson() {
        return configJson;
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }

    public int getLoopInterval() {
        return loopInterval;
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


}
