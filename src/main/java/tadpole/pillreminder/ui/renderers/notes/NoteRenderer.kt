/*
 * Binds a PillDay to one note row: inflate creates the row, setUpView finds its date, text and
 * container views, hookListeners forwards taps and long presses to an optional listener, and
 * render fills in the text. The lateinit views must be assigned by setUpView before hookListeners
 * or render touch them.
 */
package tadpole.pillreminder.ui.renderers.notes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.reticode.framework.ui.adapters.PositionableRenderer

import java.text.DateFormat

import tadpole.pillreminder.R
import tadpole.pillreminder.models.PillDay

open class NoteRenderer(context: Context) : PositionableRenderer<PillDay>() {

    lateinit var noteDate: TextView
    lateinit var noteText: TextView
    lateinit var noteLayout: ViewGroup
    private var listener: OnNoteClicked? = null

    override fun setUpView(rootView: View) {
        noteDate = rootView.findViewById(R.id.noteDate)
        noteText = rootView.findViewById(R.id.noteText)
        noteLayout = rootView.findViewById(R.id.noteLayout)
    }

    override fun hookListeners(rootView: View) {
        noteLayout.setOnClickListener {
            // content and position are read when the tap happens, so the listener receives the
            // item currently bound; with no listener set, the tap does nothing.
            listener?.onNoteClicked(content, position)
        }

        noteLayout.setOnLongClickListener {
            listener?.onNoteLongClicked(content, position)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.note_renderer_row, parent, false)
    }

    override fun render() {
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        // Formatting in the day's own time zone shows the Calendar's own date rather than one
        // shifted to the device zone.
        dateFormat.timeZone = content.day.timeZone

        val date = dateFormat.format(content.day.time)
        noteDate.text = date
        noteText.text = content.note
    }

    fun setListener(listener: OnNoteClicked) {
        this.listener = listener
    }


    interface OnNoteClicked {
        fun onNoteClicked(note: PillDay, position: Int)
        fun onNoteLongClicked(note: PillDay, position: Int)
    }
}
