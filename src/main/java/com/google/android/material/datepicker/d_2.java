package com.google.android.material.datepicker;

import android.content.Context;

/** The style of one kind of calendar cell (day, selected day, today, year ...), read from its style resource. */
public final class d_2 {

    public static Object a(int styleResId, Context context) {
        return CalendarItemStyle.create(context, styleResId);
    }
}
