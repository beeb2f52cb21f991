/*
 * Declares storage for entry pins, found by pin, entry or masterplan uid, with queries, counts,
 * deletion and per-entry rollback.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.masterplan.EntryPinModel

interface EntryPinStorage {
    fun saveModel(model: EntryPinModel): EntryPinModel

    fun deleteByEntryUids(entryUids: List<String>)

    /**
     * The uid parameter is nullable, unlike the other single-pin lookups.
     */
    fun delete(uid: String?)

    fun getByUid(uid: String): EntryPinModel?

    fun getByMasterplanUid(masterplanUid: String): List<EntryPinModel>

    fun getByEntryUid(entryUid: String): List<EntryPinModel>

    /**
     * Returns a DataListQuery instead of a ready list.
     */
    fun getDataQueryByMasterplanUid(masterplanUid: String): DataListQuery<EntryPinModel>

    fun countByMasterplanUid(masterplanUid: String): Int

    fun rollbackChangesForEntry(entryUid: String)

    fun getByEntryUidIncludingDeleted(entryUid: String): List<EntryPinModel>
}
