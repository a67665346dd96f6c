/*
 * Holds one page of HotWallpaper items along with the paging values current_page, last_page,
 * per_page and total. Each value sits behind a plain getter and setter with no checks.
 */
package com.elderex.toolbox.entity.wallpaper;

import java.util.List;

public class HotWallpaperResponse {

    /**
     * Kept as a String while the other paging counts are ints, so comparing it with last_page
     * needs a parse first.
     */
    private String current_page;
    private int last_page;
    private int per_page;
    private int total;
    /**
     * Null until setData is called, and the setter stores the list reference it is given.
     */
    private List<HotWallpaper> data;

    public String getCurrent_page() {
        return current_page;
    }

    public List<HotWallpaper> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setData(List<HotWallpaper> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
