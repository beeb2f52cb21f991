package ch.renlevio.jo.app.contact.search

import ch.renlevio.jo.app.contact.ContactRow

/**
 * Handles the search for contacts.
 *
 * It provides two functions:
 * - Returning the contacts whose search suggestions match a search (either via [getContactsForSearch] or [getProjectContactsForSearch]).
 * - Loading the search suggestions beforehand via [loadSearchSuggestions] or [loadSearchSuggestionsForProject].
 */
interface ContactsSearchHandler {
    /**
     * Matches only against the last loaded suggestions; an empty search returns nothing.
     */
    suspend fun getContactsForSearch(search: String): List<ContactRow>

    suspend fun getProjectContactsForSearch(search: String, projectUid: String): List<ContactRow>

    /**
     * Replaces earlier suggestions; results follow the order of contactUids.
     */
    suspend fun loadSearchSuggestions(contactUids: List<String>)

    suspend fun loadSearchSuggestionsForProject(contactUids: List<String>, projectUid: String)
}
