/*
 * Holds an optional MainView and two interactors, and each public method runs one interactor with
 * a callback that forwards results to the view. loadCurrentMonthEvents shows the loading indicator
 * around the month query. createNextBlisterDataIfNeeded reads the stored PillData and passes it,
 * with the date, to the blister interactor. attachView has to come first; until then callback
 * results are dropped.
 */
package tadpole.pillreminder.ui.presenters

import android.content.Context

import com.applandeo.materialcalendarview.EventDay

import java.util.ArrayList
import java.util.Calendar

import tadpole.pillreminder.R
import tadpole.pillreminder.interactors.interfaces.CreateNextBlisterDataInteractor
import tadpole.pillreminder.interactors.interfaces.GetMonthEvents
import tadpole.pillreminder.ui.views.MainView
import tadpole.pillreminder.utils.PillDataHelper

/**
 * Calendar presenter: loads the shown month's pill days and creates the blisters it still needs.
 */
class MainPresenter(
        private val createNextBlisterDataInteractor: CreateNextBlisterDataInteractor,
        private val getMonthEvents: GetMonthEvents
) {

    /**
     * Null until attachView; every use is a safe call, so results that arrive without a view are
     * ignored.
     */
    private var view: MainView? = null

    fun attachView(view: MainView) {
        this.view = view
    }

    fun loadCurrentMonthEvents(calendar: Calendar) {
        view?.showLoading()
        getMonthEvents.execute(calendar, object : GetMonthEvents.Callbacks {
            override fun onComplete(events: ArrayList<EventDay>) {
                view?.hideLoading()
                view?.showEvents(events)
            }

            // On failure the indicator is hidden, and the calendar keeps whatever events it
            // already showed.
            override fun onError() {
                view?.hideLoading()
            }
        })
    }

    fun createNextBlisterDataIfNeeded(calendar: Calendar, context: Context) {
        createNextBlisterDataInteractor.execute(calendar, PillDataHelper.getPillData(context), object : CreateNextBlisterDataInteractor.Callbacks {
            override fun onComplete(events: ArrayList<EventDay>) {
                // Unlike the month query, this path neither shows nor hides loading on success;
                // only its error path hides it.
                view?.showEvents(events)
            }

            // No pill day is stored yet: the cycle has not been set up.
            override fun onError() {
                view?.hideLoading()
                view?.showError(R.string.configure_cycle_first)
            }
        })
    }
}
