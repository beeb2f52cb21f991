/*
 * Breaks ties of a primary comparator by MapModel name, nulls first. For example, two maps tied on
 * the primary order and named "B" and "A" compare positive, so "A" comes first.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MapModel

class EntryMapListViewModelDelegateOnNewMapClickedInlinedThenByClosure<T>(private val primary: Comparator<T>) : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val c1 = primary.compare(o, o1)
        if (c1 == 0) {
            val name1 = (o as MapModel).name
            val name2 = (o1 as MapModel).name
            return compareValues(name1, name2)
        }
        return c1
    }
}
