/*
 * Describes one request rule as a LitePal model: a title and URL, plus optional author,
 * User-Agent, cookie, referer and header strings, a group id and title, an update time and a sort
 * rank. Every string field starts empty rather than null. The hasCookie, hasHeader and hasReferer
 * checks test for emptiness directly and depend on that. ruleGroup has a groupID field of the same
 * name and keeps an unsaved list of rule objects.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class rule extends LitePalSupport implements Serializable {
    private long id;  // 主键，数据库唯一标识
    private String authorID = "";  //作者ID
    private String title = "";         // 标题
    private String author = ""; //作者
    private String ua = "";            // User-Agent
    private String url = "";          // 网页链接
    private String cookie = ""; //cookie
    private String ruleID = "";     //规则唯一ID
    private String groupID = ""; //分组ID
    private String groupTitle = "";
    private String referer = ""; //referer信息
    private String header = "";//header信息
    /**
     * Plain longs that default to 0; the class assigns no time or rank itself.
     */
    private long updatetime = 0; //更新时间
    private long sort = 0; //排序rank


    /**
     * The other string fields keep their empty defaults, so the has checks return false until
     * those fields are set.
     */
    public rule(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * The group id comes first, then the title and URL, unlike the two-argument form.
     */
    public rule(String groupID, String title, String url) {
        this.title = title;
        this.groupID = groupID;
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorID() {
        return authorID;
    }

    /**
     * True only for a non-empty cookie; if setCookie was given null, this call throws
     * NullPointerException instead of returning false.
     */
    public boolean hasCookie() {
        return !cookie.isEmpty();
    }

    public String getCookie() {
        return cookie;
    }



    /**
     * Same emptiness test as hasCookie, applied to the header string.
     */
    public boolean hasHeader() {
        return !header.isEmpty();
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getHeader() {
        return header;
    }

    public long getId() {
        return id;
    }

    /**
     * Same emptiness test, applied to the referer string.
     */
    public boolean hasReferer() {
        return !referer.isEmpty();
    }

    public String getReferer() {
        return referer;
    }

    public String getRuleID() {
        return ruleID;
    }

    public long getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUa() {
        return ua;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves every field at its initialiser: all strings empty, and id, updatetime and sort at 0.
     */
    public rule() {
    }

}
