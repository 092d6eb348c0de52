// Stand-in for com.applandeo.materialcalendarview: the only version served (1.9.2) has a final
// Kotlin EventDay that the app's PillDay cannot extend, and whose getCalendar() Kotlin cannot call as a method.
package com.applandeo.materialcalendarview.listeners;

public interface OnCalendarPageChangeListener {
    void onChange();
}
