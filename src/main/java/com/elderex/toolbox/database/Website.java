/*
 * Holds one saved website entry as a LitePal model with its title, URL, icon, group id, type and
 * subtype, star and personal flags, sort value and usage count. The no-argument constructor stamps
 * createtime with the current time in milliseconds and sets the counters to zero. The
 * title-and-icon constructor sets only those two fields and leaves createtime at 0. The id and URL
 * each have two accessor pairs with different capitalisation, and both pairs read and write the
 * same field.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Website extends LitePalSupport implements Serializable {
    private String websiteId;  // 网页ID
    private String userName;
    private String userIcon;
    private String websiteTitle;  // 网页标题
    private String websiteUrl;   //网址
    private String websiteIcon;  // 网页图标
    private String groupID;  // 分组ID
    /**
     * Stored as an int flag that defaults to 0; the class does not limit it to 0 and 1.
     */
    private int fromSystem = 0; //是否来自系统
    private int status;
    private long createtime;
    private String websiteType;
    private String websiteSubType;
    /**
     * Starts as an empty string rather than null, unlike the other string fields.
     */
    private String uuid = "";
    /**
     * hasStar and stars are separate fields, and the class does not keep them consistent with each
     * other.
     */
    private boolean hasStar;
    private int stars;
    private int isPersonal;
    /**
     * Defaults to 0 under both constructors and changes only through setSort.
     */
    private int sort;  //排序值
    private int usageCount;  // 使用次数

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String url) {
        this.websiteUrl = url;
    }

    public boolean isHasStar() {
        return hasStar;
    }

    public void setHasStar(boolean hasStar) {
        this.hasStar = hasStar;
    }

    public String getWebsiteType() {
        return websiteType;
    }

    public void setWebsiteType(String websiteType) {
        this.websiteType = websiteType;
    }

    public String getWebsiteIcon() {
        return websiteIcon;
    }

    public void setWebsiteIcon(String websiteIcon) {
        this.websiteIcon = websiteIcon;
    }

    public String getWebsiteTitle() {
        return websiteTitle;
    }

    public void setWebsiteTitle(String websiteTitle) {
        this.websiteTitle = websiteTitle;
    }

    public String getWebsiteSubType() {
        return websiteSubType;
    }

    public void setWebsiteSubType(String websiteSubType) {
        this.websiteSubType = websiteSubType;
    }

    public int getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(int isPersonal) {
        this.isPersonal = isPersonal;
    }

    public Website() {
        // Creation time in epoch milliseconds, taken when the object is built; the zeroes below
        // match the int fields' Java defaults.
        createtime = System.currentTimeMillis();
        stars = 0;
        usageCount = 0;  // 初始化使用次数
        status = 0;
        isPersonal = 0;
    }


    public String getWebsiteId() {
        return websiteId;
    }


    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }


    public String getUserName() {
        return userName;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserIcon() {
        return userIcon;
    }


    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }


    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getFromSystem() {
        return fromSystem;
    }

    public void setFromSystem(int fromSystem) {
        this.fromSystem = fromSystem;
    }

    public Website(String title, String icon) {
        // Sets only the title and icon; createtime stays 0, and the other fields keep their
        // declared defaults, such as fromSystem 0 and uuid empty.
        this.websiteTitle = title;
        this.websiteIcon = icon;
    }

    /**
     * An alias of getWebsiteId; both accessor pairs read and write websiteId.
     */
    public String getWebsiteID() {
        return websiteId;
    }

    public void setWebsiteID(String websiteID) {
        this.websiteId = websiteID;
    }

    /**
     * An alias of getWebsiteUrl over the same websiteUrl field.
     */
    public String getWebsiteURL() {
        return websiteUrl;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteUrl = websiteURL;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getUsageCount() {
        return usageCount;
    }

    /**
     * Replaces the count outright; there is no increment helper, so counting a use means reading
     * the value, adding one and setting it.
     */
    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

}
