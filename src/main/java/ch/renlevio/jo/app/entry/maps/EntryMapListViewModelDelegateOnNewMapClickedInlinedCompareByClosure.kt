/*
 * Orders MapModel items by description using the supplied comparator, which must accept those
 * values including null; a non-MapModel element throws ClassCastException.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapModel

class EntryMapListViewModelDelegateOnNewMapClickedInlinedCompareByClosure<T>(private val comparator: Comparator<Any?>) : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val order1 = (o as MapModel).description
        val order2 = (o1 as MapModel).description
        return comparator.compare(order1, order2)
    }
}
