/*
 * Declares an interactor that takes a selected date and the pill settings and hands back a list of
 * calendar events through a callback.
 */
package tadpole.pillreminder.interactors.interfaces

import com.applandeo.materialcalendarview.EventDay
import com.reticode.framework.interactors.Interactor
import com.reticode.framework.interactors.interfaces.BaseCallbacks

import java.util.ArrayList
import java.util.Calendar

import tadpole.pillreminder.models.PillData

interface CreateNextBlisterDataInteractor : Interactor {

    interface Callbacks : BaseCallbacks {
        fun onComplete(events: ArrayList<EventDay>)
    }

    /**
     * Execute returns nothing, so callers get the events only through callbacks.onComplete.
     */
    fun execute(currentSelectedDate: Calendar, pillData: PillData, callbacks: Callbacks)
}
