/*
 * Holds one wallpaper entry: an id, the long atime, the ints favs and rank, the strings img,
 * thumb, preview, desc, wp and store, the booleans cr and xr, and the string lists cid and tag.
 * Each field has a plain getter and setter, with no checks or derived values.
 */
package com.elderex.toolbox.entity.wallpaper;

import java.util.List;

public class Wallpaper {

    private String id;
    /**
     * The only long field; the other numbers are ints, so copying atime into an int would drop its
     * high bits.
     */
    private long atime;
    private int favs;
    private int rank;
    private String img;
    private String thumb;
    private String preview;
    private String desc;
    private String wp;
    /**
     * Primitive booleans read false when never set, and their getters use the is prefix: isCr and
     * isXr.
     */
    private boolean cr;
    private boolean xr;
    private String store;
    /**
     * Both lists are null until set and are stored by reference, so later changes to the list a
     * caller passed in also show up here.
     */
    private List<String> cid;
    private List<String> tag;

    public String getId() {
        return id;
    }

    public long getAtime() {
        return atime;
    }

    public int getFavs() {
        return favs;
    }

    public int getRank() {
        return rank;
    }

    public String getImg() {
        return img;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPreview() {
        return preview;
    }

    public String getDesc() {
        return desc;
    }

    public String getWp() {
        return wp;
    }

    public boolean isCr() {
        return cr;
    }

    public boolean isXr() {
        return xr;
    }

    public String getStore() {
        return store;
    }

    public List<String> getCid() {
        return cid;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

    public void setFavs(int favs) {
        this.favs = favs;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }

    public void setCr(boolean cr) {
        this.cr = cr;
    }

    public void setXr(boolean xr) {
        this.xr = xr;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setCid(List<String> cid) {
        this.cid = cid;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

}
