/*
 * Resolves entry display data through the legacy entry storage and the titles provider, returning
 * null on lookup failure.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider
import timber.log.Timber

class EntryUidToEntryDisplayDataMapperImpl(private val entryStorage: EntryStorageLegacy, private val entryTitlesProvider: EntryTitlesProvider) :
    EntryUidToEntryDisplayDataMapper {

    override fun mapToEntryDisplayData(definitionModel: DefinitionModel, entryUid: String): EntryDisplayData? {
        return try {
            entryStorage.mapEntryUidToEntryDisplayData(definitionModel, entryUid, entryTitlesProvider)
        } catch (ex: IllegalStateException) {
            Timber.e(ex, "Did not find single entry with given uid.")
            null
        }
    }
}
