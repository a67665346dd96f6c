package com.elderex.toolbox.entity;

/**
 * One entry of an order upload: the id of a group or website and its new position.
 */
public class sort {
    private String id;
    private int sort;

    public sort(String id, int sort) {
        this.id = id;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }
}
