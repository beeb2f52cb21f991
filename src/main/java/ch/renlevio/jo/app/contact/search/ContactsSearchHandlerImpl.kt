/*
 * Builds an in-memory list of searchable text fields for either all contacts or one project's
 * contacts, then answers searches against that list with a case-insensitive substring match. A
 * load call replaces both the suggestion list and the uid-to-position map, and searches only read
 * them, so a load has to run before searching finds anything. Each search turns the matching
 * suggestions into distinct contact uids and looks each uid up again in storage to build its row.
 * The yield calls let a cancelled coroutine stop between elements.
 */
package ch.renlevio.jo.app.contact.search

import android.content.res.Resources
import ch.renlevio.jo.R
import ch.renlevio.jo.app.contact.ContactRow
import ch.renlevio.jo.app.contact.ContactToDisplayedContactMapper
import ch.renlevio.jo.app.contact.DisplayedContact
import ch.renlevio.jo.app.contact.preference.ContactPreferences
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.network.data.contact.Contact
import java.util.Locale
import kotlinx.coroutines.yield

/**
 * An implementation of [ContactsSearchHandler].
 *
 * The [contactStorage] is used to receive information about the contact.
 *
 * The [resources] are required for the [ContactToDisplayedContactMapper] which needs to get the empty contact header.
 *
 * The [contactPreferences] are required for the [ContactToDisplayedContactMapper] which needs to get the sort order.
 */
internal class ContactsSearchHandlerImpl(
    private val contactStorage: ContactStorage,
    private val contactPreferences: ContactPreferences,
    private val resources: Resources
) : ContactsSearchHandler {
    /**
     * Empty until the first load, so any search before then returns an empty list.
     */
    private var allLoadedSuggestions: List<Suggestion> = emptyList()
    /**
     * If a uid occurs twice in the given list, the later index overwrites the earlier one.
     */
    private var indicesMap: Map<String, Int> = emptyMap()

    override suspend fun getContactsForSearch(search: String): List<ContactRow> =
        getContactsForSearch(search) { getDisplayedContact(it) }

    override suspend fun getProjectContactsForSearch(search: String, projectUid: String): List<ContactRow> =
        getContactsForSearch(search) { getDisplayedContactForProject(it, projectUid) }

    /**
     * Rows keep the order of the first matching suggestion per contact, because distinct keeps
     * first occurrences. For example, searching "an" matches both "Anna" and "Cannes" for one uid,
     * and that contact still yields a single row.
     */
    private suspend fun getContactsForSearch(
        search: String,
        contactUidToDisplayedContact: (String) -> DisplayedContact
    ): List<ContactRow> {
        if (search.isEmpty()) return emptyList()

        return allLoadedSuggestions
            .filter {
                yield()
                suggestionMatchesGivenSearch(it, search)
            }
            .map {
                yield()
                it.contactUid
            }
            .distinct()
            .map {
                yield()
                contactUidToDisplayedContact(it)
            }
    }

    /**
     * Both sides are lowercased with the default locale, so "MÜLLER" matches "mül".
     */
    private fun suggestionMatchesGivenSearch(it: Suggestion, search: String): Boolean =
        it.value.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault()))

    override suspend fun loadSearchSuggestions(contactUids: List<String>) =
        loadSearchSuggestionsForContacts(contactUids, contactStorage.getAllContacts())

    override suspend fun loadSearchSuggestionsForProject(contactUids: List<String>, projectUid: String) =
        loadSearchSuggestionsForContacts(contactUids, contactStorage.getAllProjectContacts(projectUid))

    private suspend fun loadSearchSuggestionsForContacts(contactUids: List<String>, contacts: List<Contact>) {
        // This must happen before the sort below, which reads indicesMap.
        loadContactIndices(contactUids)

        // Suggestions follow the order of the given contact uids
        allLoadedSuggestions = contacts
            .flatMap { getSearchableFields(it) }
            .mapNotNull { convertSearchableFieldToSuggestion(it) }
            .sortedBy { indicesMap[it.contactUid] }
    }

    /**
     * Throws if the uid was stored when suggestions were loaded but is gone now.
     */
    private fun getDisplayedContact(contactUid: String): DisplayedContact {
        val contact = contactStorage.getContactByUid(contactUid)
            ?: throw IllegalStateException("No contact found with uid $contactUid")

        return ContactToDisplayedContactMapper.mapToDisplayedContactForSearch(
            contact = contact,
            sortOrder = contactPreferences.sortOrder,
            placeholderForEmpty = resources.getString(R.string.empty_contact_header)
        )
    }

    private fun getDisplayedContactForProject(contactUid: String, projectUid: String): DisplayedContact {
        val contact = contactStorage.getContactByUid(contactUid)
            ?: throw IllegalStateException("No contact found with uid $contactUid")

        return ContactToDisplayedContactMapper.mapToDisplayedContactForSearch(
            contact = contact.copy(functionInProject = contact.getFunctionInProject(projectUid)),
            sortOrder = contactPreferences.sortOrder,
            placeholderForEmpty = resources.getString(R.string.empty_contact_header)
        )
    }

    private suspend fun loadContactIndices(contactUids: List<String>) {
        val indices = mutableMapOf<String, Int>()

        contactUids.forEachIndexed { index, contactUid ->
            yield()
            indices[contactUid] = index
        }

        indicesMap = indices
    }

    /**
     * Drops a pair whose uid or value is null, for example an unset email.
     */
    private fun convertSearchableFieldToSuggestion(it: Pair<String?, String?>): Suggestion? {
        if (it.first == null || it.second == null) return null

        return Suggestion(it.first!!, it.second!!)
    }

    /**
     * Gives ten contact fields plus three per project, all tagged with the contact's uid.
     */
    private fun getSearchableFields(contact: Contact) = listOf(
        Pair(contact.uid, contact.firstName),
        Pair(contact.uid, contact.lastName),
        Pair(contact.uid, contact.company),
        Pair(contact.uid, contact.function),
        Pair(contact.uid, contact.phoneNumber),
        Pair(contact.uid, contact.mobileNumber),
        Pair(contact.uid, contact.email),
        Pair(contact.uid, contact.department),
        Pair(contact.uid, contact.city),
        Pair(contact.uid, contact.zip)
    ) + contact.projects.flatMap {
        listOf(
            Pair(contact.uid, it.projectName),
            Pair(contact.uid, it.city),
            Pair(contact.uid, it.function)
        )
    }
}
