/*
 * Notes screen contract: list notes, toggle loading and empty states, and remove one row by
 * position.
 */
package tadpole.pillreminder.ui.views

import com.reticode.framework.ui.views.BaseView

import tadpole.pillreminder.models.PillDay

interface NotesView : BaseView {
    fun showNotes(notes:List<PillDay>)
    fun showLoading()
    fun hideLoading()
    fun hideEmptyView()
    fun showEmptyView()
    fun removeNoteRow(note: PillDay, position: Int)
}
