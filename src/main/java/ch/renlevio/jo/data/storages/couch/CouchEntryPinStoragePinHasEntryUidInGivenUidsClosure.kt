/*
 * Filters Couchbase Lite query rows by passing each row's value to the storage's
 * entryUidSatisfiesACondition with a test of whether that uid appears in entryUids.
 */
package ch.renlevio.jo.data.storages.couch

import com.couchbase.lite.Predicate
import com.couchbase.lite.QueryRow

internal class CouchEntryPinStoragePinHasEntryUidInGivenUidsClosure constructor(
    private val storage: CouchEntryPinStorage,
    private val entryUids: List<String>
) : Predicate<QueryRow> {

    override fun apply(row: QueryRow): Boolean {
        val data = row.value

        return storage.entryUidSatisfiesACondition(data) {
            entryUids.contains(it)
        }
    }
}
