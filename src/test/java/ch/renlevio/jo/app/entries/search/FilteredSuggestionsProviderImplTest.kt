/*
 * Tests the search over entry suggestions using three fakes: a repository with seven values for
 * four entries (the entry selection holds only three of them), a rows provider that records each
 * request and returns just a header, and an in-memory preference toggle. Each test builds a
 * provider and loads the suggestions for the definition before it searches. The checks cover
 * case-insensitive substring matching ordered by the selection, how search terms and typed text
 * narrow the result together, the rejection of empty and repeated terms, the in-progress state,
 * and that rows are requested only when the preference is on.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FilteredSuggestionsProviderImplTest {

    private val definition = DefinitionModel().apply { uid = "d1" }

    // e4 is filtered out of the list; the list shows e3 before e1 before e2
    private val repository = object : SuggestionsRepository {
        override suspend fun getAllSuggestionsForEntries(entryUids: List<String>) = emptyList<Suggestion>()
        override suspend fun getAllSuggestionsForDefinition(definition: DefinitionModel) = listOf(
            Suggestion("e1", "status", "Open"),
            Suggestion("e1", "trade", "Electrician"),
            Suggestion("e2", "status", "Done"),
            Suggestion("e2", "trade", "Plumber"),
            Suggestion("e3", "status", "Open"),
            Suggestion("e3", "comment", "Plumber left the site open"),
            Suggestion("e4", "status", "Open")
        )
        override suspend fun getEntriesSelection(definition: DefinitionModel) = listOf("e3", "e1", "e2")
    }

    /**
     * Records every rows request with its suggestions, text and entry count, so a test can check
     * whether rows were asked for and with what input.
     */
    private val rowsRequests = mutableListOf<Triple<List<Suggestion>, String, Int>>()
    private val rowsProvider = object : DisplayedSuggestionRowsProvider {
        override suspend fun getFilteredSuggestions(suggestions: List<Suggestion>, searchText: String, entriesCount: Int): List<DisplayedSuggestionRow> {
            rowsRequests.add(Triple(suggestions, searchText, entriesCount))
            return listOf(SuggestionsHeader(searchText, entriesCount))
        }
    }
    private val preferences = object : SearchPreferences {
        override var searchWithSuggestions = false
    }

    /**
     * Loads synchronously, because every search below reads the suggestions loaded for d1.
     */
    private fun provider() = FilteredSuggestionsProviderImpl(repository, rowsProvider, preferences).also {
        runBlocking { it.loadSearchSuggestions(definition) }
    }

    @Test
    fun searchMatchesValuesIgnoringCaseInTheOrderOfTheEntryList() = runBlocking {
        val provider = provider()

        // OPEN hits e1's status and e3's status and comment. e4 also has Open but is not in the
        // selection. e3 comes first because the selection lists it first.
        assertEquals(listOf("e3", "e1"), provider.updateSearch("OPEN").entryUids)
        // plumb hits e2's trade and e3's comment, and the result keeps the selection order: e3,
        // then e2.
        assertEquals("each entry once, entries outside the list never", listOf("e3", "e2"), provider.updateSearch("plumb").entryUids)
        // Empty text with no terms returns the whole selection.
        assertEquals(listOf("e3", "e1", "e2"), provider.updateSearch("").entryUids)
        assertEquals(emptyList<String>(), provider.updateSearch("roofer").entryUids)
    }

    @Test
    fun searchTermsNarrowTheResultTogetherWithTheTypedText() = runBlocking {
        val provider = provider()

        // A term with a null property matches open in any property, giving e3 and e1.
        provider.addSearchTerm(SearchTerm("open", null))
        assertEquals("a typed term matches any property", listOf("e3", "e1"), provider.updateSearch("").entryUids)

        // plumber limited to trade matches only e2, which has no open, so the two terms together
        // leave nothing.
        provider.addSearchTerm(SearchTerm("plumber", "trade"))
        assertEquals("a chosen suggestion matches its own property only", emptyList<String>(), provider.updateSearch("").entryUids)

        provider.removeSearchTerm(SearchTerm("plumber", "trade"))
        provider.addSearchTerm(SearchTerm("plumber", null))
        // open and plumber in any property occur together only in e3, through its status and
        // comment.
        assertEquals(listOf("e3"), provider.updateSearch("").entryUids)
        assertEquals("typed text is matched within the entries the terms leave", listOf("e3"), provider.updateSearch("site").entryUids)
        // electric occurs only in e1, which the terms have already excluded.
        assertEquals(emptyList<String>(), provider.updateSearch("electric").entryUids)
    }

    @Test
    fun emptyOrRepeatedTermsAreNotAddedAndSearchStateIsTracked() = runBlocking {
        val provider = provider()
        assertFalse(provider.hasSearchInProgress())

        // The empty term and the second identical term are both dropped, leaving one term.
        provider.addSearchTerm(SearchTerm("", null))
        provider.addSearchTerm(SearchTerm("Open", "status"))
        provider.addSearchTerm(SearchTerm("Open", "status"))
        assertEquals(listOf(SearchTerm("Open", "status")), provider.getCurrentSearchTerms())
        assertTrue(provider.hasSearchInProgress())

        provider.clearSearchTerms()
        assertFalse(provider.hasSearchInProgress())
        // Typed text alone also counts as a search in progress.
        provider.updateSearch("x")
        assertTrue(provider.hasSearchInProgress())
    }

    @Test
    fun suggestionRowsAreBuiltOnlyWhenTheUserWantsThem() = runBlocking {
        val provider = provider()
        // With the preference off, the result has no rows and the rows provider is never called.
        assertEquals(emptyList<DisplayedSuggestionRow>(), provider.updateSearch("open").suggestions)
        assertTrue(rowsRequests.isEmpty())

        preferences.searchWithSuggestions = true
        val results = provider.updateSearch("open")

        assertEquals(listOf(SuggestionsHeader("open", 2)), results.suggestions)
        // The rows provider receives only the suggestions of the matching entries e1 and e3, and
        // the header count 2 equals that number of entries.
        assertEquals(setOf("e1", "e3"), rowsRequests.single().first.map { it.entryUid }.toSet())
    }
}
