/*
 * Holds one app record parsed from JSON by Gson. @SerializedName maps snake_case keys such as
 * pkg_name and apk_size onto camelCase fields. The class is flat: every value is a String, long or
 * double, and the accessors only read and write fields, with no checks.
 */
package com.elderex.toolbox.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key absent from the JSON leaves Strings null and numbers at 0. Serializable lets the record
 * pass whole through Java serialization.
 */
public class AppInfo_yyb implements Serializable {

    @SerializedName("app_id")
    private String appId;
    @SerializedName("name")
    private String name;
    @SerializedName("pkg_name")
    private String packageName;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("icon")
    private String icon;
    /**
     * apkSize and updateTime are longs. A value here that is not a whole number makes Gson fail
     * the parse.
     */
    @SerializedName("apk_size")
    private long apkSize;
    @SerializedName("update_time")
    private long updateTime;
    /**
     * A double, so a rating such as 4.5 keeps its fraction. If the key is missing it reads as 0.0.
     */
    @SerializedName("average_rating")
    private double averageRating;
    @SerializedName("developer")
    private String developer;
    @SerializedName("tags")
    private String tags;
    /**
     * isCloudGame and isGame are Strings, not booleans. Gson's String handling turns a JSON true
     * or false into the text "true" or "false", so callers must compare these as text.
     */
    @SerializedName("is_cloud_game")
    private String isCloudGame;
    @SerializedName("is_game")
    private String isGame;
    /**
     * The JSON key md_5 maps to md5. The value is stored exactly as given.
     */
    @SerializedName("md_5")
    private String md5;
    @SerializedName("editor_intro")
    private String editorIntro;
    @SerializedName("download_url")
    private String downloadUrl;


    public long getApkSize() {
        return apkSize;
    }

    public String getAppId() {
        return appId;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEditorIntro() {
        return editorIntro;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsCloudGame() {
        return isCloudGame;
    }

    public String getIsGame() {
        return isGame;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTags() {
        return tags;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEditorIntro(String editorIntro) {
        this.editorIntro = editorIntro;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsCloudGame(String isCloudGame) {
        this.isCloudGame = isCloudGame;
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
