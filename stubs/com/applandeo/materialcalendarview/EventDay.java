// Stand-in for com.applandeo.materialcalendarview: the only version served (1.9.2) has a final
// Kotlin EventDay that the app's PillDay cannot extend, and whose getCalendar() Kotlin cannot call as a method.
package com.applandeo.materialcalendarview;

import java.util.Calendar;

/** A calendar date, optionally with an icon (drawable resource id) shown in its cell. */
public class EventDay {
    private final Calendar calendar;
    private final int imageDrawable;

    public EventDay(Calendar day) {
        this(day, 0);
    }

    public EventDay(Calendar day, int drawableRes) {
        this.calendar = day;
        this.imageDrawable = drawableRes;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The icon's drawable resource id, or 0 when there is none. */
    public int getImageDrawable() {
        return imageDrawable;
    }
}
