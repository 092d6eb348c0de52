package tadpole.pillreminder

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.applandeo.materialcalendarview.CalendarView
import com.reticode.framework.executors.JobExecutor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillData
import tadpole.pillreminder.utils.PillDataHelper

val app get() = RuntimeEnvironment.getApplication()

/**
 * Lets the interactors' background thread finish and runs what they posted to the main looper,
 * a few rounds, since a result on the UI thread may start another interactor.
 */
fun runBackgroundWork() {
    repeat(3) {
        val done = CountDownLatch(1)
        JobExecutor.getInstance().execute { done.countDown() }
        done.await(60, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A date relative to today, at the current time of day. */
fun daysFromToday(days: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }

/** Saves a cycle from start and stores its first blister, as the configuration screen does. */
fun saveCycle(start: Calendar, activeDays: Int = 21, restDays: Int = 7, placebo: Boolean = true): PillData {
    val pillData = PillData(pillStartDay = start[Calendar.DAY_OF_MONTH], pillStartMonth = start[Calendar.MONTH],
            pillStartYear = start[Calendar.YEAR], activeDays = activeDays, restDays = restDays, placebo = placebo)
    PillDataHelper.savePillData(pillData, app)
    PillDataHelper.createNextBlisterData(start.clone() as Calendar, pillData)
    return pillData
}

/** Marks the stored day's pill as taken, with the note. */
fun markTaken(date: Calendar, note: String? = null) {
    val pillDay = PillDayDBHelper.getPillDayByDay(date)
    pillDay.pillTaken = true
    pillDay.note = note
    PillDayDBHelper.savePillDay(pillDay)
}

/** Every TextView under root whose text is text. */
fun View.textViews(text: String): List<TextView> = when {
    this is TextView && this.text.toString() == text && isShown -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews(text) }
    else -> emptyList()
}

/** Pages the calendar to the date's month, as a user would, and taps that day. */
fun CalendarView.tapDay(date: Calendar) {
    val months = (date[Calendar.YEAR] - currentPageDate[Calendar.YEAR]) * 12 + date[Calendar.MONTH] - currentPageDate[Calendar.MONTH]
    repeat(Math.abs(months)) {
        textViews(if (months > 0) ">" else "<").single().performClick()
        runBackgroundWork()
    }
    findViewWithTag<View>(date[Calendar.DAY_OF_MONTH]).performClick()
}
