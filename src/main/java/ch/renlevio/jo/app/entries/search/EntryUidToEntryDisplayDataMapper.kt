/*
 * Contract for resolving an entry uid into display data for a definition.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.data.models.DefinitionModel

interface EntryUidToEntryDisplayDataMapper {
    fun mapToEntryDisplayData(definitionModel: DefinitionModel, entryUid: String): EntryDisplayData?
}
