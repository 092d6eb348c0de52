/*
 * Fetches the stored pill days of the selected month on a worker thread and returns them to the
 * callbacks on the post-execution thread. execute() stores the date and callbacks before
 * submitting this runnable, and run() reads both, so execute() has to come first.
 */
package tadpole.pillreminder.interactors

import com.applandeo.materialcalendarview.EventDay
import com.reticode.framework.executors.PostExecutionThread
import com.reticode.framework.executors.ThreadExecutor
import java.util.ArrayList
import java.util.Calendar
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.interactors.interfaces.GetMonthEvents
import tadpole.pillreminder.models.PillDay

class GetMonthEventsImpl(private val threadExecutor: ThreadExecutor, private val postExecutionThread: PostExecutionThread) : GetMonthEvents {

    lateinit var callbacks: GetMonthEvents.Callbacks
    lateinit var currentSelectedDate: Calendar


    override fun execute(currentSelectedDate: Calendar, callbacks: GetMonthEvents.Callbacks) {
        this.callbacks = callbacks
        this.currentSelectedDate = currentSelectedDate
        this.threadExecutor.execute(this)
    }


    override fun run() {
        // Filtered by Calendar.MONTH (0-based) and Calendar.YEAR.
        val dayEvent = PillDayDBHelper.getMonthPillDaysData(currentSelectedDate.get(Calendar.MONTH), currentSelectedDate.get(Calendar.YEAR))
        val monthData = ArrayList<EventDay>()

        // Adds each pill day as is to a list typed as EventDay for the callback; a month with no
        // stored days gives an empty list.
        dayEvent.mapTo(monthData) { it }

        postExecutionThread.post { callbacks.onComplete(monthData) }
    }
}
