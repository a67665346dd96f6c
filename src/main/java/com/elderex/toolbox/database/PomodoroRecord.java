package com.elderex.toolbox.database;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

/**
 * One pomodoro session: type 1 focus, 2 short break, 3 long break; its start and end, its
 * planned or actual duration in minutes, whether it ran to the end, and whether it has been
 * uploaded. createTime is the moment the record was made. Plain LitePal record.
 */
public class PomodoroRecord extends LitePalSupport {
    private long id;
    private int type;
    private Date startTime;
    private Date endTime;
    private int duration;
    private boolean completed;
    private boolean hasSynced;
    private Date createTime = new Date();

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The label of the type on the timeline. */
    public String getTypeName() {
        switch (type) {
            case 1:
                return "专注";
            case 2:
                return "短休息";
            case 3:
                return "长休息";
            default:
                return "";
        }
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isHasSynced() {
        return hasSynced;
    }

    public void setHasSynced(boolean hasSynced) {
        this.hasSynced = hasSynced;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
