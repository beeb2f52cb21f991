/*
 * Orders MapModel items by name through compareValues, so null names sort first; a non-MapModel
 * element throws ClassCastException.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapModel

class EntryMapListViewModelDelegateGetSortedMapModelsForDefinitionInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val name1 = (o as MapModel).name
        val name2 = (o1 as MapModel).name
        return compareValues(name1, name2)
    }
}
