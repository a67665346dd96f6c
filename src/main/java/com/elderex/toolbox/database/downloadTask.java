package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * Saved download: the downloader's task id, name, size, source URL and platform, when it was
 * added and where the file goes.
 */
public class downloadTask extends LitePalSupport implements Serializable {
    private long taskID;
    private String name;
    private long size;
    private String url;
    private String platform;
    private long time;
    private String path;
    private String parentPath;

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }
}
