/*
 * Describes a named group of rules as a LitePal model with a groupID, title, author id and sort
 * value. The ruleArrayList field is marked with Column ignore, so LitePal does not store it. That
 * list exists only in memory, and both constructors create it empty.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ruleGroup extends LitePalSupport implements Serializable {
    private String authorID = ""; //作者
    private String groupID = "";     //唯一ID
    private String title = "";         //标题
    /**
     * Excluded from the table, so saving a group does not save the rules in this list; they must
     * be saved as rule rows on their own.
     */
    @Column(ignore = true)
    private ArrayList<rule> ruleArrayList;
    private int sort = 0;        //排序

    public ruleGroup(String groupID, String title) {
        this.groupID = groupID;
        this.title = title;
        ruleArrayList = new ArrayList<>();
    }

    public ruleGroup() {
        this.title = "";
        this.groupID = "";
        this.sort = 0;
        this.ruleArrayList = new ArrayList<>();
    }

    public String getAuthorID() {
        return authorID;
    }

    public String getGroupID() {
        return groupID;
    }

    public List<rule> getRuleArrayList() {
        return ruleArrayList;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRuleArrayList(List<rule> ruleArrayList) {
        // Casts rather than copies, so the argument must be an ArrayList or null, or a
        // ClassCastException is thrown; later changes to the caller's list also show through this
        // group.
        this.ruleArrayList = (ArrayList<rule>) ruleArrayList;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
