/*
 * Describes one group of websites as a LitePal model with a uuid, title, groupID and sort value;
 * Website has a groupID field of the same name. Three constructors set all four fields, only the
 * title and groupID, or nothing, leaving any unset strings null and sort at 0.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class websiteGroup extends LitePalSupport implements Serializable {
    private String uuid;
    private String title;
    private String groupID;
    private int sort;


 public websiteGroup(String uuid, String title, String groupID, int sort) {
        this.uuid = uuid;
        this.title = title;
        this.groupID = groupID;
        this.sort = sort;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * uuid stays null here, whereas Website's uuid starts as an empty string.
     */
    public websiteGroup(String title, String groupID) {
        this.title = title;
        this.groupID = groupID;
    }

    public websiteGroup() {
    }
}
