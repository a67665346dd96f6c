/*
 * Has the same shape as history_search but is a separate LitePal model, so its keyword and time
 * rows are stored in their own table; the no-argument constructor also sets an empty keyword.
 */
package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

public class history_search_all extends LitePalSupport {
    private String keyword;
    private long time;

    public history_search_all() {
        this.keyword = "";
    }

    public history_search_all(String keyword, long time) {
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
