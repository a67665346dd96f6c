package com.elderex.toolbox.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * One teleprompter script: its title and text, when it was made, and how the floating
 * window shows it (scroll speed 0-100, text size in sp, dark or light colours, background
 * opacity 0-100).
 */
public class Zalvalix extends LitePalSupport implements Serializable {
    private long id;
    private String title;
    private String content;
    private long createTime;
    private int speed = 50;
    private int textSize = 24;
    private boolean darkMode = true;
    private int opacity = 80;

    public Zalvalix() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public int getOpacity() {
        return opacity;
    }
}
