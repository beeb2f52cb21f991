package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy

/**
 * Groups the entries first by contractorUid and then by creatorUid.
 * Each resulting group holds the uids of the entries that share both values.
 */
class EntriesForUploadGrouperImpl(
        private val entryStorage: EntryStorageLegacy): EntriesForUploadGrouper {

    /**
     * Entries are fetched one uid at a time; an empty list gives no groups.
     */
    override fun groupEntries(entryUids: List<String>): List<EntryUploadGroup> {
        val entries = entryUids.map { uid -> entryStorage.getByUid(uid) }
        // groupBy keeps first-seen order, so groups and their uids follow the input order. A null
        // contractorUid or creatorUid forms its own group.
        return entries.groupBy { it.contractorUid }
            .flatMap { (contractorUid, entriesForContractor) ->
                groupByCreatorId(contractorUid, entriesForContractor)
            }
    }

    private fun groupByCreatorId(
            contractorUid: String?,
            entries: List<EntryModel>): List<EntryUploadGroup> {
        return entries
            .groupBy { it.creatorUid }
            .map { (creatorUid, entriesForCreator) ->
                EntryUploadGroup(
                        contractorUid,
                        creatorUid,
                        entriesForCreator.map { it.uid })
            }
    }
}
