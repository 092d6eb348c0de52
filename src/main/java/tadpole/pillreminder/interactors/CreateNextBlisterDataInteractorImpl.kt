package tadpole.pillreminder.interactors

import android.util.Log
import com.applandeo.materialcalendarview.EventDay
import com.reticode.framework.executors.PostExecutionThread
import com.reticode.framework.executors.ThreadExecutor
import java.util.ArrayList
import java.util.Calendar
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.interactors.interfaces.CreateNextBlisterDataInteractor
import tadpole.pillreminder.models.PillData
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.utils.PillDataHelper

/**
 * Runnable handed to threadExecutor; run() does the database work off the caller's thread and
 * posts the result back through postExecutionThread.
 */
class CreateNextBlisterDataInteractorImpl(private val threadExecutor: ThreadExecutor, private val postExecutionThread: PostExecutionThread) : CreateNextBlisterDataInteractor {

    lateinit var callbacks: CreateNextBlisterDataInteractor.Callbacks

    lateinit var currentSelectedDate: Calendar
    lateinit var pillData: PillData


    override fun execute(currentSelectedDate: Calendar, pillData: PillData, callbacks: CreateNextBlisterDataInteractor.Callbacks) {
        this.callbacks = callbacks
        this.pillData = pillData
        this.currentSelectedDate = currentSelectedDate
        this.threadExecutor.execute(this)
    }


    override fun run() {
        // Number of days in the selected month, e.g. 29 for a leap-year February. This is the
        // count the loop tries to fill.
        val daysInMonth = currentSelectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        val lastPillDay = PillDayDBHelper.getLastPillDay()
        // Days are looked up by Calendar.MONTH (0-based) and Calendar.YEAR.
        var dayEvent = PillDayDBHelper.getMonthPillDaysData(currentSelectedDate.get(Calendar.MONTH), currentSelectedDate.get(Calendar.YEAR))

        Log.e("MainActivity", "loadCurrentMonthEvents: " + currentSelectedDate.get(Calendar.MONTH))

        // With no stored pill day there is no blister to continue from, so the caller gets
        // onError.
        if (lastPillDay != null) {
            var loops = 0

            // Create at most two further blisters until the selected month is fully covered
            while (dayEvent.size < daysInMonth && loops < 2) {
                val nextBlisterDay = PillDayDBHelper.getLastPillDay()!!.day.clone() as Calendar
                // The last pill day is read afresh on each pass, so the next blister starts the day
                // after the one just created. add() rolls over the year, e.g. Dec 31 becomes Jan 1.
                nextBlisterDay.add(Calendar.DAY_OF_YEAR, 1)
                PillDataHelper.createNextBlisterData(nextBlisterDay, pillData)

                // Re-query so the loop condition sees the days just created.
                dayEvent = PillDayDBHelper.getMonthPillDaysData(currentSelectedDate.get(Calendar.MONTH), currentSelectedDate.get(Calendar.YEAR))
                loops++
            }
            dayEvent = PillDayDBHelper.getMonthPillDaysData(currentSelectedDate.get(Calendar.MONTH), currentSelectedDate.get(Calendar.YEAR))
            val monthData = ArrayList<EventDay>()

            dayEvent.mapTo(monthData) { it }

            postExecutionThread.post { callbacks.onComplete(monthData) }
        } else {
            postExecutionThread.post { callbacks.onError() }
        }

    }
}
