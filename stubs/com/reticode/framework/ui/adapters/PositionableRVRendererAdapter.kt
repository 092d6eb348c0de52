// Stand-in for the maker's framework (com.reticode.framework.ui.adapters): not served; written from
// this app's callers, on the renderers stand-in and AndroidX's RecyclerView.
package com.reticode.framework.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pedrogomez.renderers.ListAdapteeCollection
import com.pedrogomez.renderers.Renderer
import com.pedrogomez.renderers.RendererBuilder

/** A Renderer that knows which row it shows. */
abstract class PositionableRenderer<T> : Renderer<T>() {
    var position = 0
}

/** One renderer per row, copied from the builder's prototype, bound to its content and position. */
class PositionableRVRendererAdapter<T>(
    private val rendererBuilder: RendererBuilder<T>,
    private val collection: ListAdapteeCollection<T>
) : RecyclerView.Adapter<PositionableRVRendererAdapter.RendererViewHolder<T>>() {

    class RendererViewHolder<T>(val renderer: Renderer<T>) : RecyclerView.ViewHolder(renderer.rootView)

    override fun getItemCount() = collection.size

    override fun getItemViewType(position: Int) = rendererBuilder.getItemViewType(collection[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RendererViewHolder(rendererBuilder.build(viewType, LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RendererViewHolder<T>, position: Int) {
        val renderer = holder.renderer
        renderer.content = collection[position]
        (renderer as? PositionableRenderer<T>)?.position = position
        renderer.render()
    }

    fun remove(element: T) = collection.remove(element)
}
