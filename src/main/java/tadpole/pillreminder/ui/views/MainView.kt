/*
 * Main calendar screen contract: show event days and toggle loading.
 */
package tadpole.pillreminder.ui.views

import com.applandeo.materialcalendarview.EventDay
import com.reticode.framework.ui.views.BaseView

interface MainView : BaseView {
    fun showEvents(events: List<EventDay>)
    fun showLoading()
    fun hideLoading()
}
