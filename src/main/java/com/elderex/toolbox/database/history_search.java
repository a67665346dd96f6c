/*
 * Records one search keyword and its time as a LitePal model; the no-argument constructor sets an
 * empty keyword instead of null, and time stays 0 unless it is given.
 */
package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

public class history_search extends LitePalSupport {
    private String keyword;
    private long time;

    public history_search() {
        this.keyword = "";
    }

    public history_search(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTime() {
        return time;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
