/*
 * Holds one launchable activity as a LitePal record. It stores the package and activity it belongs
 * to, the app's version name and code, two display names and a path to a cached icon. It also
 * keeps flags for a system app and for whether the row stands for an app, plus the time the row
 * was last refreshed. Every method is a plain getter or setter, and storing, loading and deleting
 * come from LitePalSupport. Because the class is Serializable, a filled instance can be copied
 * through Java serialization.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class AppActivityModel extends LitePalSupport implements Serializable {
    /**
     * Defaults to 0 until setId or LitePal writes a row key into it.
     */
    private long id;
    private String packageName; // 包名
    private String activityName; // Activity名称
    private String versionName; // 版本名
    private int versionCode; // 版本号
    private String appName; // 应用名称
    private String activityLabel; // 显示名称
    private String iconCachePath; // 图标缓存路径
    private boolean isSystemApp; // 是否为系统应用
    /**
     * Stamped with the construction time, and only setUpdateTime changes it later. A caller that
     * edits other fields has to set it again to keep it current.
     */
    private Date updateTime = new Date(); // 数据更新时间
    private boolean isApp; // 是否为应用

    public String getActivityName() {
        return activityName;
    }

    public String getActivityLabel() {
        return activityLabel;
    }

    public void setActivityLabel(String activityLabel) {
        this.activityLabel = activityLabel;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isApp() {
        return isApp;
    }

    /**
     * The flag is exposed as isApp()/setApp rather than getIsApp, so tools that read bean-style
     * accessors see a property named app.
     */
    public void setApp(boolean app) {
        isApp = app;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    public String getIconCachePath() {
        return iconCachePath;
    }

    public void setIconCachePath(String iconCachePath) {
        this.iconCachePath = iconCachePath;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }


}
