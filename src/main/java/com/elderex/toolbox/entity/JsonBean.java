/*
 * Holds one dated entry, with year, type, title, desc, picture and link fields, and prepares it
 * for display in init(). init labels type into type_str, stamps id from the clock and computes
 * years from the static year_current. It then removes escaped target attributes from anchors,
 * saves title_edited and desc_edited, and for cover items sets viewType 2 and prefixes the year.
 * The fields are public, so they may be set directly or through setters before init runs.
 */
package com.elderex.toolbox.entity;

import com.google.gson.annotations.Expose;

public class JsonBean {
    public String year;
    public String years;
    public Boolean cover;
    public Boolean recommend;
    public long id;
    public String type;
    public String title;
    public String desc;
    public String festival;
    public String link;
    public String pic_share;
    public String pic_index;
    public String pic_calendar;
    public String type_str;
    public String title_edited;
    public String desc_edited;
    public String title_key;
    boolean hasImage;
    public int viewType;
    String url_fortitle;
    public int pos = -1;
    /**
     * Shared by all instances and read by init as the current year; if left at 0, every computed
     * distance comes out negative.
     */
    @Expose(serialize = false, deserialize = false)
    public static int year_current;

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getYear() {
        return year;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean isCover() {
        return cover;
    }

    public void setCover(Boolean cover) {
        this.cover = cover;
    }

    public Boolean isRecommend() {
        return recommend;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic_share() {
        return pic_share;
    }

    public void setPic_share(String pic_share) {
        this.pic_share = pic_share;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getYears() {
        return years;
    }

    public String getPic_index() {
        return pic_index;
    }

    public void setPic_index(String pic_index) {
        this.pic_index = pic_index;
    }

    public String getPic_calendar() {
        return pic_calendar;
    }

    public void setPic_calendar(String pic_calendar) {
        this.pic_calendar = pic_calendar;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    /**
     * Throws when type, year or cover is null, or when year is not a number once 年 is removed; a
     * null title or desc is caught below and becomes empty.
     */
    public void init() {
        switch (type) {
            case "birth":
                type_str = "生辰";
                break;
            case "death":
                type_str = "逝去";
                break;
            case "event":
                type_str = "事件";
                break;
            default:
                type_str = "事件";
                break;
        }
        // Each call replaces id with the current milliseconds, so beans initialised in the same
        // millisecond share an id.
        setId(System.currentTimeMillis());
        int year_current = JsonBean.year_current;
        // Example: year_current = 100 and year = "40年" strip to 40, so years becomes 距今60年.
        this.years = "距今" + (year_current - Integer.parseInt(year.replace("年", ""))) + "年";
        setYear(getYear());

        // The UTF-8 round trip leaves well-formed text as it is; its catch blocks turn a null
        // title into "" and leave desc at its "" default.
        String title, desc = "";
        try {
            byte[] bytes = this.title.getBytes("UTF-8");
            title = new String(bytes, "UTF-8");
        } catch (Exception e) {
            title = "";
            e.printStackTrace();
        }
        try {
            byte[] bytes = this.desc.getBytes(
                    "UTF-8");
            desc = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.title = title;
        this.desc = desc;
        // 去掉链接中的 target 属性
        this.title = this.title.replace("<a target=\\\"_blank\\\"", "<a ");
        this.desc = this.desc.replace("<a target=\\\"_blank\\\"", "<a ");
        // Captured before the cover step, so title_edited never carries the year prefix.
        title_edited = this.title;

        // For example, year "40年" and title "X" become "40年,X"; a title that already starts with
        // the year is kept as it is.
        if (cover) {
            viewType = 2;
            if (!this.title.startsWith(getYear())) {
                this.title = getYear() + "," + this.title;
            }
        }

        // Any desc not ending in 。, even an empty one, gets ··· appended, so desc_edited is never
        // empty.
        if (!this.desc.endsWith("。")) {
            this.desc = this.desc + "···";
        }
        desc_edited = this.desc;


    }

    public Boolean getCover() {
        return cover;
    }

    public void setUrl_fortitle(String url_fortitle) {
        this.url_fortitle = url_fortitle;
    }

    public String getUrl_fortitle() {
        return url_fortitle;
    }

    public String getTitle_edited() {
        return title_edited;
    }

    public void setTitle_edited(String title_edited) {
        this.title_edited = title_edited;
    }

    public String getDesc_edited() {
        return desc_edited;
    }

    public void setDesc_edited(String desc_edited) {
        this.desc_edited = desc_edited;
    }

}
