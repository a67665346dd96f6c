/*
 * Holds one wallpaper category: rank and count as ints, plus the strings id, name, cover,
 * picasso_cover, rname and ename. Each sits behind a plain getter and setter.
 */
package com.elderex.toolbox.entity.wallpaper;

public class WallpaperCategory {

    /**
     * Ints default to 0 when never set, so an unfilled category reports rank 0 and count 0 rather
     * than a missing value.
     */
    private int rank;
    private String id;
    private String name;
    /**
     * Two separate cover strings are kept, and setting one does not touch the other.
     */
    private String cover;
    private String picasso_cover;
    private String rname;
    private String ename;
    private int count;

    public int getRank() {
        return rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPicasso_cover() {
        return picasso_cover;
    }

    public String getRname() {
        return rname;
    }

    public String getEname() {
        return ename;
    }

    public int getCount() {
        return count;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPicasso_cover(String picasso_cover) {
        this.picasso_cover = picasso_cover;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
