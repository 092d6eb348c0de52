/*
 * Wraps a list of PillDay items as a renderer-library adaptee collection. Each override only calls
 * the parent implementation with PillDay as the element type.
 */
package tadpole.pillreminder.models

import com.pedrogomez.renderers.ListAdapteeCollection

/**
 * The given list goes straight to ListAdapteeCollection.
 */
class PillDayCollection(list: List<PillDay>) : ListAdapteeCollection<PillDay>(list) {
    override fun contains(element: PillDay?): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PillDay?): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PillDay?): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): PillDay {
        return super.removeAt(index)
    }

    override fun remove(element: PillDay?): Boolean {
        return super.remove(element)
    }
}
