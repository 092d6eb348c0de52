/*
 * Configures the renderer builder for note rows with one NoteListRenderer prototype that carries
 * the given click listener.
 */
package tadpole.pillreminder.ui.renderers.notes

import android.content.Context

import com.pedrogomez.renderers.Renderer
import com.pedrogomez.renderers.RendererBuilder

import java.util.LinkedList

import tadpole.pillreminder.models.PillDay

class NoteRendererBuilder(context: Context, onNoteClicked: NoteRenderer.OnNoteClicked) : RendererBuilder<PillDay>() {
    init {
        // Prototypes are registered in the constructor, so the builder is ready once created.
        setPrototypes(getPrototypes(context, onNoteClicked))
    }

    override fun getPrototypeClass(content: PillDay): Class<*> {
        // The content is ignored: every note uses the same row type.
        return NoteListRenderer::class.java
    }

    private fun getPrototypes(context: Context, onNoteClicked: NoteRenderer.OnNoteClicked): MutableList<Renderer<PillDay>> {
        val renderers: MutableList<Renderer<PillDay>> = LinkedList()
        val renderer = NoteListRenderer(context)

        renderer.setListener(onNoteClicked)
        renderers.add(renderer)
        return renderers
    }

}
