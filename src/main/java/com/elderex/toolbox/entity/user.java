package com.elderex.toolbox.entity;

/**
 * One row of the contributor ranking as Gson reads it from the server. There is no
 * SerializedName, so each field name is the JSON key. Numbers start at 0 and strings null.
 */
public class user {
    private String userId;
    private String userName;
    private String userIcon;
    private int stars;
    private int websiteNumber;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getStars() {
        return stars;
    }

    public int getWebsiteNumber() {
        return websiteNumber;
    }
}
