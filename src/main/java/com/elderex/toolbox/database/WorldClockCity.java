/*
 * Describes one city on a world clock as a LitePal model with a display name, time zone id,
 * numeric offset, default flag and display order. The Column annotations ask LitePal to create
 * every column as non-null and to make id unique.
 */
package com.elderex.toolbox.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class WorldClockCity extends LitePalSupport {

    @Column(unique = true, nullable = false)
    private int id;

    @Column(nullable = false)
    private String cityName;

    @Column(nullable = false)
    private String timeZoneId;

    /**
     * Stored as a float so fractional offsets such as 5.5 fit; it is kept apart from timeZoneId,
     * and nothing here derives one from the other.
     */
    @Column(nullable = false)
    private float timeZoneOffset;

    /**
     * A plain flag; the class does not enforce that only one city is the default.
     */
    @Column(nullable = false)
    private boolean isDefault;

    @Column(nullable = false)
    private int sort_order;

    public WorldClockCity() {
    }

    /**
     * Leaves id at 0 and gives every other non-null column a value, whereas the no-argument
     * constructor leaves cityName and timeZoneId null.
     */
    public WorldClockCity(String cityName, String timeZoneId, float timeZoneOffset, boolean isDefault, int sort_order) {
        this.cityName = cityName;
        this.timeZoneId = timeZoneId;
        this.timeZoneOffset = timeZoneOffset;
        this.isDefault = isDefault;
        this.sort_order = sort_order;
    }

    public String getCityName() {
        return cityName;
    }

    public int getId() {
        return id;
    }

    public int getSortOrder() {
        return sort_order;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public float getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSortOrder(int sort_order) {
        this.sort_order = sort_order;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setTimeZoneOffset(float timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

}
