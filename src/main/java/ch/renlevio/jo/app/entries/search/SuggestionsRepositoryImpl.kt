/*
 * Builds search suggestions from stored entries. For a list of entry uids, it loads each entry,
 * collects the properties of their definitions, and asks the entry storage for suggestions over
 * those entries and properties, dropping nulls and repeats. For a whole definition, it passes that
 * definition's properties straight to the entry storage. It also returns a definition's entry
 * uids, sorted and filtered by its list filter.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.EntryStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.PropertyStorage

import kotlinx.coroutines.yield

class SuggestionsRepositoryImpl(
    private val propertyStorage: PropertyStorage,
    private val entryStorageLegacy: EntryStorageLegacy,
    private val entryStorage: EntryStorage,
    private val filterStorage: FilterStorage
): SuggestionsRepository {
    override suspend fun getAllSuggestionsForEntries(entryUids: List<String>): List<Suggestion> {
        // Each yield lets a cancelled coroutine stop between lookups. Missing entries, and entries
        // without a definition uid, are skipped.
        val allSuggestions = entryUids.map { yield(); entryStorageLegacy.getByUid(it) }
            .filter { yield(); it?.definitionUid != null }
            .flatMap { yield(); propertyStorage.getByDefinition(it.definitionUid, false) }.distinct()
            .let { entryStorage.getAllSuggestionsForEntries(entryUids, it).flatten().filterNotNull().distinct() }

        return allSuggestions
    }

    override suspend fun getAllSuggestionsForDefinition(definition: DefinitionModel): List<Suggestion> {
        return propertyStorage.getByDefinition(definition.uid, false)
            .let { entryStorage.getAllSuggestionsFromEntries(definition.uid, it) }
            .flatten()
            .filterNotNull()
    }

    override suspend fun getEntriesSelection(definition: DefinitionModel): List<String> {
        val filter = filterStorage.getOrCreateByDefinition(definition.uid, FilterType.List)
        val entries = entryStorage.getEntryUidsSortedAndFiltered(definition, filter).filterNotNull()

        return entries
    }
}
