/*
 * Reads notes from PillDayDBHelper on the calling thread and shows them in an attached NotesView,
 * switching its empty view on or off. deleteNote removes the stored note, removes the row from the
 * view, and queries again to decide whether the list is now empty.
 */
package tadpole.pillreminder.ui.presenters

import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.ui.views.NotesView

/**
 * Notes presenter: lists the days with a note and deletes notes.
 */
class NotesPresenter {

    private var view: NotesView? = null

    fun attachView(view: NotesView) {
        this.view = view
    }

    fun getNotes() {
        view?.showLoading()
        // Loading is shown and hidden around a call on the calling thread, so it is visible only
        // if the view draws in between.
        val notes = PillDayDBHelper.getPillDaysWithNote()
        view?.hideLoading()
        if (notes.isEmpty()) {
            view?.showEmptyView()
        } else {
            view?.hideEmptyView()
            view?.showNotes(notes)
        }
    }

    fun deleteNote(note: PillDay, position: Int) {
        PillDayDBHelper.deletePillDayNote(note)
        view?.removeNoteRow(note, position)
        // Checks the store again instead of counting rows in the view, so the empty view appears
        // once the last stored note is gone.
        if (PillDayDBHelper.getPillDaysWithNote().isEmpty()) {
            view?.showEmptyView()
        }
    }
}
