package com.google.android.material.datepicker;

/** The month calendar: its name tells which component the calendar style attribute belongs to. */
public final class m_2 {
}
