// Stand-in for com.applandeo.materialcalendarview: the only version served (1.9.2) has a final
// Kotlin EventDay that the app's PillDay cannot extend, and whose getCalendar() Kotlin cannot call as a method.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A plain month view built in code: a header (previous / "Month yyyy" / next), a row of weekday
 * initials and a 7-column grid of day cells. Each day cell is a TextView tagged with its
 * Integer day of month and shows the icon of the EventDay given for that date, if any.
 */
public class CalendarView extends LinearLayout {
    private final Calendar page = Calendar.getInstance(); // first day of the shown month, 00:00:00.000
    private final TextView title;
    private final LinearLayout grid;
    private final List<EventDay> events = new ArrayList<>();
    private OnDayClickListener dayClickListener;
    private OnCalendarPageChangeListener forwardListener;
    private OnCalendarPageChangeListener previousListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        page.set(Calendar.DAY_OF_MONTH, 1);
        page.set(Calendar.HOUR_OF_DAY, 0);
        page.set(Calendar.MINUTE, 0);
        page.set(Calendar.SECOND, 0);
        page.set(Calendar.MILLISECOND, 0);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> turnPage(-1, previousListener));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> turnPage(1, forwardListener));
        title = cell();
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays(); // indexed SUNDAY(1)..SATURDAY(7)
        for (int i = 0; i < 7; i++) {
            TextView name = cell();
            name.setText(names[(page.getFirstDayOfWeek() - 1 + i) % 7 + 1].substring(0, 1));
            weekdays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    /** A new Calendar for the first day of the shown month at 00:00:00.000. */
    public Calendar getCurrentPageDate() {
        return (Calendar) page.clone();
    }

    public void setEvents(List<EventDay> events) {
        this.events.clear();
        if (events != null) this.events.addAll(events);
        render();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setOnForwardPageChangeListener(OnCalendarPageChangeListener listener) {
        forwardListener = listener;
    }

    public void setOnPreviousPageChangeListener(OnCalendarPageChangeListener listener) {
        previousListener = listener;
    }

    /**
     * This stub moves pages only through its header buttons, one month per tap, with the matching
     * listener called after the new month is drawn; the library's calendar also changes months by
     * swiping.
     */
    private void turnPage(int months, OnCalendarPageChangeListener listener) {
        page.add(Calendar.MONTH, months);
        render();
        if (listener != null) listener.onChange();
    }

    /**
     * Cells before the first of the month stay blank and untagged, and the last row is padded with
     * blank cells. The library instead can show the neighbouring months' days in a separate
     * colour.
     */
    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(page.getTime()));
        grid.removeAllViews();
        int leading = (page.get(Calendar.DAY_OF_WEEK) - page.getFirstDayOfWeek() + 7) % 7;
        int cells = leading + page.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < (cells + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cell = cell();
            if (i >= leading && i < cells) {
                int day = i - leading + 1;
                cell.setText(String.valueOf(day));
                cell.setTag(day);
                EventDay event = eventOn(day);
                if (event != null && event.getImageDrawable() != 0) {
                    cell.setCompoundDrawablesWithIntrinsicBounds(0, event.getImageDrawable(), 0, 0);
                }
                cell.setOnClickListener(v -> onDayClicked(day));
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onDayClicked(int day) {
        if (dayClickListener == null) return;
        EventDay event = eventOn(day);
        dayClickListener.onDayClick(event != null ? event : new EventDay(dateOf(day)));
    }

    /** The first EventDay given for that day of the shown month, or null. */
    private EventDay eventOn(int day) {
        for (EventDay event : events) {
            Calendar c = event.getCalendar();
            if (c != null && c.get(Calendar.YEAR) == page.get(Calendar.YEAR)
                    && c.get(Calendar.MONTH) == page.get(Calendar.MONTH)
                    && c.get(Calendar.DAY_OF_MONTH) == day) {
                return event;
            }
        }
        return null;
    }

    private Calendar dateOf(int day) {
        Calendar c = getCurrentPageDate();
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    private TextView cell() {
        TextView view = new TextView(getContext());
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
