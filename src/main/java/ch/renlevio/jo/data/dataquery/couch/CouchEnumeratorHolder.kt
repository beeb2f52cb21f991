/*
 * Read-only view over one result set that reports its size and maps a row to display data only
 * when that row is requested. A null enumerator behaves as an empty set, giving a count of 0 and
 * null items.
 */
package ch.renlevio.jo.data.dataquery.couch

import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.data.dataquery.EnumeratorHolder
import ch.renlevio.jo.device.entries.QueryRowToEntryDisplayDataMapper
import com.couchbase.lite.QueryEnumerator

class CouchEnumeratorHolder(
        private val enumerator: QueryEnumerator?,
        private val queryRowToEntryDisplayDataMapper: QueryRowToEntryDisplayDataMapper
) : EnumeratorHolder {
    override val itemCount: Int
        get() = enumerator?.count ?: 0

    override fun getItem(position: Int): EntryDisplayData? {
        val row = enumerator?.getRow(position)
        return row?.let { queryRowToEntryDisplayDataMapper.map(it) }
    }
}
