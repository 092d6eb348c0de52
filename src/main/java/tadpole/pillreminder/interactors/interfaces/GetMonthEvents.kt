/*
 * Declares an interactor that takes a selected date and delivers calendar events to a callback;
 * unlike the blister variant, it takes no pill settings.
 */
package tadpole.pillreminder.interactors.interfaces

import com.applandeo.materialcalendarview.EventDay
import com.reticode.framework.interactors.Interactor
import com.reticode.framework.interactors.interfaces.BaseCallbacks

import java.util.ArrayList
import java.util.Calendar

interface GetMonthEvents : Interactor {

    interface Callbacks : BaseCallbacks {
        fun onComplete(events: ArrayList<EventDay>)
    }

    /**
     * The result comes only through callbacks.onComplete.
     */
    fun execute(currentSelectedDate: Calendar, callbacks: Callbacks)
}
