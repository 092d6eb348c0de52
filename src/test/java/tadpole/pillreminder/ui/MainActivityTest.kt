/*
 * Exercises the calendar screen end to end. Each test stores a cycle with test helpers, opens
 * MainActivity and then checks the day cells, the stored days, dialogs, toasts and started
 * activities. openCalendar runs the pending background work after setup, so assertions see the
 * screen after the work it started has finished. iconOf finds a cell by its Integer day tag in the
 * shown month and returns the resource id of its top compound drawable, or null when the cell has
 * none. storedDates reduces each stored day to year, month and day, so counts and duplicates can
 * be checked.
 */
package tadpole.pillreminder.ui

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.applandeo.materialcalendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import tadpole.pillreminder.R
import tadpole.pillreminder.app
import tadpole.pillreminder.daysFromToday
import tadpole.pillreminder.markTaken
import tadpole.pillreminder.db.PillDayDB
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.runBackgroundWork
import tadpole.pillreminder.saveCycle
import tadpole.pillreminder.tapDay
import tadpole.pillreminder.textViews

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun openCalendar(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBackgroundWork()
        return activity
    }

    private val MainActivity.calendar get() = findViewById<CalendarView>(R.id.calendarView)

    private fun iconOf(activity: MainActivity, day: Int) =
            activity.calendar.findViewWithTag<TextView>(day).compoundDrawables[1]?.let { shadowOf(it).createdFromResId }

    private fun storedDates() = PillDayDBHelper.getPillDayAllData().map { Triple(it.day[Calendar.YEAR], it.day[Calendar.MONTH], it.day[Calendar.DAY_OF_MONTH]) }

    @Test
    fun calendarShowsStoredDaysAndCreatesTheBlistersTheMonthsNeed() {
        // Day 15 of the current month; the time of day is left as it is now.
        val start = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15) }
        saveCycle(start)

        val activity = openCalendar()

        assertEquals(R.drawable.ic_pill, iconOf(activity, 15))
        assertNull(iconOf(activity, 14))
        // A start mid-month leaves the month short, so two more blisters follow the first.
        assertEquals(84, storedDates().size)
        // A set of the same size shows that no date was stored twice; 84 days are three blisters
        // of 28.
        assertEquals(84, storedDates().toSet().size)

        // Three pages on, the stored days run out and the next blister is created.
        val page = activity.calendar.currentPageDate.apply { add(Calendar.MONTH, 3) }
        activity.calendar.tapDay(page)
        assertEquals(112, storedDates().size)
        assertEquals(112, storedDates().toSet().size)
        // The month's last day has an icon, so the fourth blister, 112 days in all, reaches the
        // end of that month.
        assertNotNull(iconOf(activity, page.getActualMaximum(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun everyMonthPagedToAYearAheadHasAllItsDays() {
        saveCycle(daysFromToday(0))
        val activity = openCalendar()

        // Fifteen months ahead lies well past the first 84 stored days, so every day of that month
        // has an icon only if blisters keep being created while paging.
        val page = activity.calendar.currentPageDate.apply { add(Calendar.MONTH, 15) }
        activity.calendar.tapDay(page)
        for (day in 1..page.getActualMaximum(Calendar.DAY_OF_MONTH)) assertNotNull("day $day", iconOf(activity, day))
    }

    @Test
    fun takingTodaysPillFromADayTapStoresItAndReloadsTheCalendar() {
        saveCycle(daysFromToday(-3))
        val calendar = openCalendar()
        calendar.calendar.tapDay(daysFromToday(0))

        val takeIntent = shadowOf(calendar).nextStartedActivityForResult
        assertEquals(PillTakenActivity::class.java.name, takeIntent.intent.component!!.className)
        val take = Robolectric.buildActivity(PillTakenActivity::class.java, takeIntent.intent).setup().get()
        // The save button is disabled until the taken checkbox is ticked.
        assertFalse(take.findViewById<TextView>(R.id.saveBt).isEnabled)
        take.findViewById<TextView>(R.id.pillTakenCheckBox).performClick()
        take.findViewById<TextView>(R.id.pillNoteEditText).text = "took it late"
        take.findViewById<TextView>(R.id.saveBt).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(take).resultCode)
        assertTrue(take.isFinishing)
        val today = PillDayDBHelper.getPillDayByDay(daysFromToday(0))
        assertTrue(today.pillTaken)
        assertEquals("took it late", today.note)
        // Robolectric does not pass the result back by itself. receiveResult delivers RESULT_OK to
        // the calendar, and its background work must run before today shows the taken-with-note
        // icon.
        shadowOf(calendar).receiveResult(takeIntent.intent, Activity.RESULT_OK, null)
        runBackgroundWork()
        assertEquals(R.drawable.ic_pill_taken_note, iconOf(calendar, daysFromToday(0)[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun dayTapsOpenTheScreenThatFitsTheDay() {
        // With a 12-day active part starting 10 days ago, today is day 11 and tomorrow day 12,
        // both pill days. The day after is day 13, the first placebo day.
        saveCycle(daysFromToday(-10), activeDays = 12, restDays = 7)
        markTaken(daysFromToday(-2), "nausea")
        markTaken(daysFromToday(-1))
        val activity = openCalendar()

        // The screen a tap opens depends on the day. A taken day with a note opens NoteActivity
        // with the PillDay. A taken day without a note shows a dialog. An untaken past day opens
        // PillTakenActivity. Future days only show a toast naming pill or placebo day.
        activity.calendar.tapDay(daysFromToday(-2))
        val noteIntent = shadowOf(activity).nextStartedActivity
        assertEquals(NoteActivity::class.java.name, noteIntent.component!!.className)
        assertEquals("nausea", noteIntent.getParcelableExtra<PillDay>(NoteActivity.PILL_DAY_KEY)!!.note)

        activity.calendar.tapDay(daysFromToday(-1))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.window!!.decorView.textViews(app.getString(R.string.no_note_for_day)).size)
        dialog.dismiss()

        activity.calendar.tapDay(daysFromToday(-3))
        assertEquals(PillTakenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.calendar.tapDay(daysFromToday(1))
        assertEquals(app.getString(R.string.pill_day), ShadowToast.getTextOfLatestToast())
        activity.calendar.tapDay(daysFromToday(2))
        assertEquals(app.getString(R.string.placebo_day), ShadowToast.getTextOfLatestToast())
        // nextStartedActivity removes each intent it returns, so null here means neither
        // future-day tap started anything.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun infoMenuItemShowsTheInformationDialog() {
        val activity = openCalendar()
        shadowOf(activity).clickMenuItem(R.id.action_info)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.window!!.decorView.textViews(app.getString(R.string.info_text)).size)
    }

    @Test
    fun withoutAStoredCycleTheCalendarAsksForTheConfiguration() {
        val activity = openCalendar()

        // With no cycle saved, looking up today gives a PillDay with NO_ID rather than null.
        assertEquals(PillDayDB.NO_ID, PillDayDBHelper.getPillDayByDay(daysFromToday(0)).id)
        assertEquals(1, activity.window.decorView.textViews(app.getString(R.string.configure_cycle_first)).size)
        activity.findViewById<TextView>(R.id.configBt).performClick()
        assertEquals(ConfigurationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
