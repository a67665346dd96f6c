package com.elderex.toolbox.entity;

import java.io.Serializable;

/**
 * One image search result: its title and picture url. viewtype picks the row layout of the
 * result list (0 unless given).
 */
public class pic implements Serializable {
    private String title;
    private String url;
    private int viewtype;

    public pic(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public pic(String title, String url, int viewtype) {
        this.title = title;
        this.url = url;
        this.viewtype = viewtype;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getViewtype() {
        return viewtype;
    }
}
