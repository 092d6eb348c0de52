/*
 * Checks the notes list and the single-note screen. The first test stores a cycle with two noted
 * days and opens NotesActivity. A tap on a note's card opens NoteActivity. A long press followed
 * by the contextual bar's delete action clears that note and removes its row, until the empty view
 * shows. The second test opens NoteActivity for a noted placebo day and checks its label and note
 * text.
 */
package tadpole.pillreminder.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import java.text.DateFormat
import tadpole.pillreminder.R
import tadpole.pillreminder.app
import tadpole.pillreminder.daysFromToday
import tadpole.pillreminder.markTaken
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.saveCycle
import tadpole.pillreminder.textViews

@RunWith(RobolectricTestRunner::class)
class NotesActivityTest {

    @Test
    fun notesAreListedOpenedAndDeletedFromTheContextualBar() {
        saveCycle(daysFromToday(-5))
        markTaken(daysFromToday(-4), "headache")
        markTaken(daysFromToday(-2), "forgot in the morning")
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        val notes = activity.findViewById<RecyclerView>(R.id.notesRV)
        val emptyView = activity.findViewById<View>(R.id.emptyView)
        assertEquals(2, notes.adapter!!.itemCount)
        assertEquals(View.GONE, emptyView.visibility)
        // The card (noteLayout) around a note's text takes the taps.
        fun card(note: String) = notes.textViews(note).single().parent.parent as View
        // single() fails the test if the note's text appears in more than one view.
        fun deleteFromContextualBar(note: String) {
            card(note).performLongClick()
            // Idling lets the long press open the contextual bar before its delete item is looked
            // up. The second idle lets the deletion and list refresh finish before the assertions.
            shadowOf(Looper.getMainLooper()).idle()
            // Takes the last of the views labelled with the delete text in the whole window.
            activity.window.decorView.textViews(app.getString(R.string.delete)).last().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        card("headache").performClick()
        val noteIntent = shadowOf(activity).nextStartedActivity
        assertEquals(NoteActivity::class.java.name, noteIntent.component!!.className)

        deleteFromContextualBar("headache")
        assertEquals(1, notes.adapter!!.itemCount)
        // A deleted note leaves an empty string, not null, and the day itself is still found.
        assertEquals("", PillDayDBHelper.getPillDayByDay(daysFromToday(-4)).note)
        assertEquals(listOf("forgot in the morning"), PillDayDBHelper.getPillDaysWithNote().map { it.note })

        deleteFromContextualBar("forgot in the morning")
        assertEquals(0, notes.adapter!!.itemCount)
        assertEquals(View.VISIBLE, emptyView.visibility)
    }

    @Test
    fun noteScreenShowsThePlaceboDaysDateLabelAndNote() {
        // Yesterday is day 22 of a cycle that started 22 days ago. The test relies on saveCycle's
        // default counts making that a placebo day.
        saveCycle(daysFromToday(-22))
        val placeboDay = daysFromToday(-1)
        markTaken(placeboDay, "spotting")

        val intent = NoteActivity.getCallingIntent(app, PillDayDBHelper.getPillDayByDay(placeboDay))
        val activity = Robolectric.buildActivity(NoteActivity::class.java, intent).setup().get()

        // The label is the MEDIUM date in the default locale, then " - " and the placebo type
        // text, so changing either the format or the separator breaks this assertion.
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(placeboDay.time)
        assertEquals("$date - ${app.getString(R.string.placebo_pill_type)}", activity.findViewById<TextView>(R.id.pillTypeTextView).text.toString())
        assertEquals("spotting", activity.findViewById<TextView>(R.id.noteTextView).text.toString())
        assertTrue(activity.window.decorView.textViews("spotting").isNotEmpty())
    }
}
