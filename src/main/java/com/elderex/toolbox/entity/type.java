package com.elderex.toolbox.entity;

import java.util.ArrayList;

/**
 * One website category row of the library's category list. A top-level category keeps its
 * sub-categories in its own list; a sub-category row is shown with view type 1, a top-level row
 * with view type 0.
 */
public class type {
    private String title;
    private boolean check;
    private boolean expand;
    private boolean sub;
    private int viewtype;
    private ArrayList<type> arrayList = new ArrayList<>();

    public type(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean hasSub() {
        return !arrayList.isEmpty();
    }

    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public ArrayList<type> getArrayList() {
        return arrayList;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
