package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.data.models.DefinitionModel

/**
 * This class is used for getting search suggestions either saved in the database or live from all
 * entries from an object definition
 */
interface SuggestionsRepository {
    /**
     * Returns the suggestions collected from the given entries.
     */
    suspend fun getAllSuggestionsForEntries(entryUids: List<String>): List<Suggestion>
    suspend fun getAllSuggestionsForDefinition(definition: DefinitionModel): List<Suggestion>
    /**
     * Returns entry uids for the definition, sorted and filtered.
     */
    suspend fun getEntriesSelection(definition: DefinitionModel): List<String>
}
