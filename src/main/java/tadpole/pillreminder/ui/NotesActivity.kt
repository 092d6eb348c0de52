package tadpole.pillreminder.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.ui.InterstitialBannerActivity
import com.reticode.framework.ui.adapters.PositionableRVRendererAdapter
import com.reticode.framework.utils.SnackbarHelper

import tadpole.pillreminder.Constants
import tadpole.pillreminder.R
import tadpole.pillreminder.databinding.ActivityNotesBinding
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.models.PillDayCollection
import tadpole.pillreminder.ui.presenters.NotesPresenter
import tadpole.pillreminder.ui.renderers.notes.NoteRenderer
import tadpole.pillreminder.ui.renderers.notes.NoteRendererBuilder
import tadpole.pillreminder.ui.views.NotesView

/**
 * @see InterstitialBannerActivity
 * @see NotesView
 * @see NoteRenderer.OnNoteClicked - Handles notes renderer touch events.
 * @see SwipeRefreshLayout.OnRefreshListener - Class that asks us when the contents of this view need to be refreshed.
 */
class NotesActivity : InterstitialBannerActivity<ActivityNotesBinding>(), NotesView, NoteRenderer.OnNoteClicked, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Click counter for the note interstitial. It is seeded in onCreate and increases by one on
     * every note click.
     */
    private var adCounter = 0

    private lateinit var presenter: NotesPresenter
    private lateinit var adapter: PositionableRVRendererAdapter<PillDay>
    private var selectedNote: PillDay? = null

    override fun getBindingInflater(): (LayoutInflater) -> ActivityNotesBinding  =  ActivityNotesBinding::inflate

    override fun getScreenName() = "NotesScreen"

    override fun initUi(){
        binding.notesContent.swipeRefreshLayout.setOnRefreshListener(this)
        binding.notesContent.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
        // The spinner is placed 0 to 100 pixels from the top of the layout.
        binding.notesContent.swipeRefreshLayout.setProgressViewOffset(false, 0, 100)
        binding.notesContent.notesRV.setHasFixedSize(true)
        // Two-column grid of note cards.
        binding.notesContent.notesRV.layoutManager = GridLayoutManager(this, 2)

        // The empty view stays visible until the presenter reports notes through hideEmptyView.
        showEmptyView()
        getNotes()
    }

    /**
     * Called when the view is created or first started.
     *
     * @param savedInstanceState - Stores current values for the views state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starting at the configured value makes the first click land on a multiple, so the
        // interstitial is shown first. For example, with 3 the counter runs 3, 4, 5, 6: the ad
        // shows at 3 and 6, and the note opens directly at 4 and 5.
        adCounter = AdsHelper.getInterstitialConst(this, Constants.SHOW_NOTE_DETAIL_INTERSTITIAL_CONST)
        presenter = NotesPresenter()
        presenter.attachView (this)
    }

    /**
     * Shows the given notes in the grid.
     *
     * @param notes - Notes to display.
     */
    override fun showNotes(notes: List<PillDay>) {
        val builder = NoteRendererBuilder(this, this)
        // A new adapter replaces the old one on every load. removeNoteRow depends on this having
        // run at least once, because adapter is lateinit and throws if read before then.
        adapter = PositionableRVRendererAdapter(builder, PillDayCollection(notes))
        binding.notesContent.notesRV.adapter = adapter
    }

    /**
     * Asks the presenter for the notes.
     */
    private fun getNotes(){
        presenter.getNotes()
    }

    /**
     * Shows the empty view and hides the notes list.
     */
    override fun showEmptyView(){
        binding.notesContent.emptyView.visibility = View.VISIBLE
        binding.notesContent.notesRV.visibility = View.GONE
    }

    /**
     * Hides the empty view and shows the notes list.
     */
    override fun hideEmptyView(){
        binding.notesContent.emptyView.visibility = View.GONE
        binding.notesContent.notesRV.visibility = View.VISIBLE
    }

    /**
     * Indicates a loading icon to better translate to the user what is happening.
     */
    override fun showLoading(){
        binding.notesContent.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Hides the loading icon.
     */
    override fun hideLoading(){
        binding.notesContent.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Used to display alerts to notify the user in an unobtrusive manner.
     *
     * @param errorResourceId - Message that you want to display to the user.
     */
    override fun showError(errorResourceId: Int){
        SnackbarHelper.showErrorMessage(this, errorResourceId)
    }

    /**
     * Context to be used.
     */
    override fun getViewContext(): Context {
        return this
    }

    /**
     * Reloads the notes.
     */
    override fun onRefresh(){
        // A swipe reloads through the same presenter call used on start.
        presenter.getNotes()
    }

    /**
     * Method that deletes a note row, sends as parameters the note and the selected position.
     *
     * @param note - Note that contains and that the user deleted.
     * @param position - Position in which the deleted row is found.
     */
    override fun removeNoteRow(note: PillDay, position: Int) {
        // position is the row's index before removal.
        adapter.remove(note)
        adapter.notifyItemRemoved(position)
        // Rebinds the row that shifted into the removed slot so its contents match the new data.
        adapter.notifyItemChanged(position)
    }

    /**
     * Stores the note that the user has clicked and checks whether an interstitial is shown before opening it.
     *
     * @param note - Note that the user has clicked.
     * @param position - Position of the note that was clicked.
     */
    override fun onNoteClicked(note: PillDay, position: Int) {
        selectedNote = note
        // Check interstitial status.
        checkInterstitialConst()
    }

    /**
     * Method that validates if an interstitial is going to be shown.
     */
    private fun checkInterstitialConst() {
        // The divisor is read again on every click, so a changed config value takes effect at
        // once. A value of 0 makes the Int modulo throw ArithmeticException.
        if(adCounter % AdsHelper.getInterstitialConst(this, Constants.SHOW_NOTE_DETAIL_INTERSTITIAL_CONST) == 0) {
            showInterstitial()
        } else {
            showNextScreen()
        }
        // Incremented after either branch, so the ad and direct navigation alternate by count
        // rather than by outcome.
        adCounter++
    }

    /**
     * Go to the note screen, with the selected note data.
     */
    override fun showNextScreen() {
        // With no note selected, nothing is opened.
        selectedNote?.let { note ->
            startActivity(NoteActivity.getCallingIntent(this, note))
        }
    }

    /**
     * Handle the note long-clicked event.
     */
    override fun onNoteLongClicked(note: PillDay, position: Int) {
        // The note and its position are captured at long-click time and later passed to the
        // presenter's delete.
        startSupportActionMode(NoteToolbarCallBack(note, position))
    }

    /**
     * Class that implements the callback methods for the contextual action bar.
     *
     * @see ActionMode.Callback
     */
    private inner class NoteToolbarCallBack (
            private val note: PillDay,
            private val position: Int) : ActionMode.Callback {

        /**
         * Called when the action mode is created.
         *
         * @param mode - ActionMode being created.
         * @param menu - Menu used to populate the main menu.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Load the resource to display in the action bar.
            mode.menuInflater.inflate(R.menu.contextual_menu_note, menu)
            return true
        }

        /**
         * Called at each mode invalidation time. Returns false when nothing was changed.
         *
         * @param mode - Action mode where the changes will be made.
         * @param menu - Action mode menu.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Title that will be used for the CAB.
            mode.setTitle(R.string.delete)
            // Returning false reports that the menu was not changed.
            return false
        }

        /**
         * Called when the action mode is discarded.
         */
        override fun onDestroyActionMode(mode: ActionMode) {}

        /**
         * Called when the user selects an action in the CAB.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.action_delete) {
                // The action bar is closed before the delete is requested.
                mode.finish()
                // Call function to perform the action of deleting a note.
                presenter.deleteNote(note, position)
                return false
            }
            return false
        }

    }

    /**
     * Get the value if it is child directed.
     */
    override fun getChildDirectedBanner() = false

    /**
     * Get the value if the interstitial is child directed.
     */
    override fun getChildDirectedInterstitial() = false

    /**
     * Retrieves the interstitial id.
     */
    override  fun getInterstitialUnitId() = AdsHelper.getAdUnitId(this, Constants.NOTE_DETAIL_INTERSTITIAL_ID, false)

    /**
     * Establish if it can display an interstitial.
     */
    override  fun isInterstitialActivated() = AdsHelper.showInterstitial(this, Constants.SHOW_NOTE_DETAIL_INTERSTITIAL)

    /**
     * Recovers the banner id.
     */
    override fun getBannerUnitId() = AdsHelper.getAdUnitId(this, Constants.NOTES_BANNER_ID, false)

    override fun hasBackToolbarButton() = true

    /**
     * Builds the intent that opens this screen.
     */
    companion object {
        fun getCallingIntent(context: Context) = Intent(context, NotesActivity::class.java)
    }


}
