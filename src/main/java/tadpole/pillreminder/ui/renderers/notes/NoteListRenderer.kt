/*
 * Concrete NoteRenderer subclass with no added behavior; the builder's only prototype.
 */
package tadpole.pillreminder.ui.renderers.notes

import android.content.Context

class NoteListRenderer(context: Context) : NoteRenderer(context)
