/*
 * Mutable data holder for one suggestion entry, with its author, like count, status and comment.
 * It has no logic beyond field access. An instance comes either from the no-argument constructor
 * plus setters or from the all-arguments constructor.
 */
package com.elderex.toolbox.entity;

public class Suggestion {
    private int id;
    private String content;
    private String types;
    private String status;
    private int likeNumber;
    private long createtime;
    private String icon;
    private int userId;
    private String userName;
    private boolean hasLike;
    private String comment;

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTypes() {
        return types;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The boolean getter is named isHasLike after the field hasLike, so JavaBeans introspection
     * reports a property named hasLike.
     */
    public boolean isHasLike() {
        return hasLike;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    /**
     * Parameters follow the field declaration order. Several String and int parameters sit side by
     * side, so swapping arguments such as types and status still compiles.
     */
    public Suggestion(int id, String content, String types, String status, int likeNumber, long createtime, String icon, int userId, String userName, boolean hasLike, String comment) {
        this.id = id;
        this.content = content;
        this.types = types;
        this.status = status;
        this.likeNumber = likeNumber;
        this.createtime = createtime;
        this.icon = icon;
        this.userId = userId;
        this.userName = userName;
        this.hasLike = hasLike;
        this.comment = comment;
    }

    /**
     * Leaves numbers at 0, hasLike false and strings null until the setters run.
     */
    public Suggestion() {
    }
}
