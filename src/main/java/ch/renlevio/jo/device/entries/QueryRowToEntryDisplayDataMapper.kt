/*
 * Builds the list-row display data for one entry from a Couchbase Lite query row. Conflict,
 * attachment, masterplan-pin and sync-state flags are decoded from the row's index flag value.
 * Titles come from the titles provider for the fixed definition. Entry details and the
 * context-menu rules come from the row's backing document. The due status goes through the
 * due-status mapper, which reads storage, so each map call triggers storage lookups.
 */
package ch.renlevio.jo.device.entries

import ch.renlevio.jo.app.entries.EntryContextMenuSettings
import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider
import ch.renlevio.jo.device.legacy.helpers.EntryFlagHelper
import com.couchbase.lite.QueryRow
import java.util.Date

class QueryRowToEntryDisplayDataMapper(
    private val definition: DefinitionModel,
    private val entryTitlesProvider: EntryTitlesProvider,
    private val entryModelToEntryDueStatusMapper: EntryModelToEntryDueStatusMapper,
) {

    fun map(queryRow: QueryRow): EntryDisplayData {
        val flag = EntryFlagHelper.getFlagFromFilteredEntryView(queryRow)
        val isConflict = EntryFlagHelper.checkFlag(
            EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_IS_CONFLICT, flag
        )
        // Sync state 1 from the flag becomes isNew and state 3 becomes isModified in the result.
        val syncState = EntryFlagHelper.checkSyncStateInFlag(flag)
        val isPendingSync = syncState == 1 || syncState == 3
        val isSynchronized = EntryFlagHelper.checkFlag(
            EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_IS_SYNCHRONIZED, flag
        )
        val hasAttachment = EntryFlagHelper.checkFlag(
            EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_HAS_ATTACHMENT, flag
        )
        val hasMasterplanPin = EntryFlagHelper.checkFlag(
            EntryFlagHelper.IndexFlag.ENTRY_INDEX_FLAG_HAS_MASTERPLAN_PIN, flag
        )

        val isCritical = syncState == 3
        val isLowPriority = syncState == 1

        // Destructuring is positional, so the component order of the titles result decides which
        // value lands in which name.
        val (legacySubject, title, subTitle, invalidData) = entryTitlesProvider.getTitles(
            definition = definition,
            queryRow = queryRow
        )

        val document = queryRow.document
        // An entry counts as editable only when the document exists and its isUneditable property
        // is exactly false; a missing property reads as not editable.
        val isEditable = document != null && document.getProperty("isUneditable") == false
        val syncStateInt = document?.getProperty("syncState") as? Int
        val hasPendingSync = syncStateInt == 3 || syncStateInt == 1
        // With no document the entry model is null, so its fields stay null and the due status
        // comes back Unset.
        val entryModel = document?.let { EntryModel.fromDocument(it) }

        return EntryDisplayData(
            entryUid = entryModel?.uid,
            documentId = queryRow.sourceDocumentId,
            number = entryModel?.number,
            revision = entryModel?.revision,
            created = entryModel?.createdAt?.let { Date(it) },
            hasConflicts = isConflict,
            isUneditable = isSynchronized,
            hasAttachments = hasAttachment,
            hasMasterplanPin = hasMasterplanPin,
            entryDueStatus = entryModelToEntryDueStatusMapper.map(entryModel),
            isNew = isLowPriority,
            isModified = isCritical,
            legacySubject = legacySubject,
            title = title,
            subtitle = subTitle,
            invalidData = invalidData,
            contextMenuSettings = EntryContextMenuSettings(
                isMenuEnabled = isEditable || hasPendingSync,
                isRemoveEnabled = isEditable
            )
        )

    }
}
