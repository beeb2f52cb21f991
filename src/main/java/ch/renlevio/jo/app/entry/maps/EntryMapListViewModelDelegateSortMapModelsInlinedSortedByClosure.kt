/*
 * Orders MapModel items by description through compareValues, null descriptions first; a
 * non-MapModel element throws ClassCastException.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapModel

class EntryMapListViewModelDelegateSortMapModelsInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val descr1 = (o as MapModel).description
        val descr2 = (o1 as MapModel).description
        return compareValues(descr1, descr2)
    }
}
