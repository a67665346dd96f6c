/*
 * Stores one app shortcut as a LitePal record. It keeps the owning package and app name, the
 * shortcut's id and title, its launch intent held as a string, a cached icon path, a disabled
 * flag, an is-app flag and an update time. The class carries state only: each method is a plain
 * getter or setter, and persistence comes from LitePalSupport. Because it is Serializable, an
 * instance can be copied through Java serialization.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class AppShortcutModel extends LitePalSupport implements Serializable {
    private long id;
    private String packageName; // 包名
    private String shortcutId; // 快捷方式ID
    private String shortcutTitle; // 快捷方式标题
    private String appName; // 应用名称
    /**
     * Kept as plain text, so whatever builds or launches the intent must convert to and from this
     * form; this class does no parsing or checking.
     */
    private String actionIntent; // 启动Intent
    private String iconCachePath; // 图标缓存路径
    private boolean isDisabled; // 是否已禁用
    /**
     * Set once at construction; only setUpdateTime changes it afterwards.
     */
    private Date updateTime = new Date(); // 数据更新时间
    private boolean isApp; // 是否为应用

    public String getAppName() {
        return appName;
    }

    public boolean isApp() {
        return isApp;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public String getShortcutTitle() {
        return shortcutTitle;
    }

    public void setShortcutTitle(String shortcutTitle) {
        this.shortcutTitle = shortcutTitle;
    }

    public String getActionIntent() {
        return actionIntent;
    }

    public void setActionIntent(String actionIntent) {
        this.actionIntent = actionIntent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconCachePath() {
        return iconCachePath;
    }

    public void setIconCachePath(String iconCachePath) {
        this.iconCachePath = iconCachePath;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
