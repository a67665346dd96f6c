/*
 * Holds one saved website entry as a LitePal record. It keeps the site's id, title, URL, icon and
 * type, plus a star count, a usage count, a creation time, a status, a personal flag and a user
 * name and icon. The class has no logic: each field has one setter and one getter, and persistence
 * is inherited from LitePalSupport.
 */
package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

public class Favorite extends LitePalSupport {
    /**
     * No field has an initializer, so a new instance starts with 0 in every numeric field and null
     * in every string until it is set.
     */
    private int stars;
    /**
     * A plain long with no default stamp, unlike the Date fields of the other models here; it
     * holds whatever the caller writes.
     */
    private long createtime;
    private int usageCount;
    private String userIcon;
    /**
     * Stored as an int rather than a boolean, and this class puts no limit on its value.
     */
    private int isPersonal;
    private String type;
    private String uuid;
    private int status;
    private String userName;
    private String websiteURL;
    private String websiteIcon;
    private String websiteType;
    private String websiteTitle;
    private String websiteID;

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setIsPersonal(int isPersonal) {
        this.isPersonal = isPersonal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteURL = websiteURL;
    }

    public void setWebsiteIcon(String websiteIcon) {
        this.websiteIcon = websiteIcon;
    }

    public void setWebsiteType(String websiteType) {
        this.websiteType = websiteType;
    }

    public void setWebsiteTitle(String websiteTitle) {
        this.websiteTitle = websiteTitle;
    }

    public void setWebsiteID(String websiteID) {
        this.websiteID = websiteID;
    }

    public int getStars() {
        return stars;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getIsPersonal() {
        return isPersonal;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebsiteURL() {
        return websiteURL;
    }

    public String getWebsiteIcon() {
        return websiteIcon;
    }

    public String getWebsiteType() {
        return websiteType;
    }

    public String getWebsiteTitle() {
        return websiteTitle;
    }

    public String getWebsiteID() {
        return websiteID;
    }
}
