package com.elderex.toolbox.entity;

/**
 * One tool of the catalog: its title, icon, colour (as colour text) and description, the group
 * title it is listed under, and its usage and star counts. View type 1 is a tool row; a group
 * header has 0.
 */
public class function {
    private String title;
    private int icon;
    private String color;
    private String description;
    private String parent;
    private int viewtype = 1;
    private int usageCount;
    private int stars;
    private String keyword;

    public function(String title) {
        this.title = title;
    }

    public function(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getKeyword() {
        return keyword;
    }
}
