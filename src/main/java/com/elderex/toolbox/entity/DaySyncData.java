/*
 * Bundles a list of day records and a list of DayLabel records into one object that starts with
 * two empty lists.
 */
package com.elderex.toolbox.entity;

import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.day;

import java.util.ArrayList;
import java.util.List;

public class DaySyncData {
    /**
     * Both lists start empty rather than null, but setDays and setLabels store whatever reference
     * they are given, null included.
     */
    private List<day> days = new ArrayList<>();
    private List<DayLabel> labels = new ArrayList<>();

    public DaySyncData() {
    }

    public List<day> getDays() {
        return days;
    }

    public void setDays(List<day> days) {
        this.days = days;
    }

    public List<DayLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<DayLabel> labels) {
        this.labels = labels;
    }
}
