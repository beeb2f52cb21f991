package ch.renlevio.jo.data.dataquery

import ch.renlevio.jo.app.entries.EntryDisplayData

interface EnumeratorHolder {
    val itemCount: Int
    /**
     * May return null for a position, so callers must handle a missing item.
     */
    fun getItem(position: Int): EntryDisplayData?
}
