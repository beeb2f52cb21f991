/*
 * Builds the flat lists of contact rows and recent-contact cards for all contacts or for one
 * project's contacts. Contacts come from ContactStorage, and for project views each contact's
 * function is first replaced by its project function. A sorted list groups contacts by last-name
 * initial, company or function, orders the groups by key, and emits a header row followed by that
 * group's contacts for each group. Contacts with no usable key fall under a shared header text
 * read from resources.
 */
package ch.renlevio.jo.app.contact

import android.content.res.Resources
import ch.renlevio.jo.R
import ch.renlevio.jo.app.contact.recent.RecentContactCard
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.network.data.contact.Contact
import java.util.Locale

class ContactRowsProviderImpl(
    private val contactStorage: ContactStorage,
    private val resources: Resources
) : ContactRowsProvider {

    /**
     * Only the branch that matches sortOrder reads storage, so each call loads all contacts once.
     */
    override fun provideContactRows(sortOrder: ContactsSortOrder): List<ContactRow> {
        return when (sortOrder) {
            ContactsSortOrder.ByName -> sortByName(contactStorage.getAllContacts())
            ContactsSortOrder.ByCompany -> sortByCompany(contactStorage.getAllContacts())
            ContactsSortOrder.ByFunction -> sortByFunction(contactStorage.getAllContacts())
        }
    }

    override fun provideRecentContactCards(): List<RecentContactCard> {
        return contactStorage.getRecentContacts().map { mapContactToRecentContactCard(it) }
    }

    /**
     * Grouping works as in provideContactRows, but rows show and group by the project-specific
     * function, so contacts with different global functions can share one project function group.
     */
    override fun provideProjectContactRows(projectUid: String, sortOrder: ContactsSortOrder): List<ContactRow> {
        return when (sortOrder) {
            ContactsSortOrder.ByName -> sortByName(getAllProjectContactsWithProjectFunction(projectUid))
            ContactsSortOrder.ByCompany -> sortByCompany(getAllProjectContactsWithProjectFunction(projectUid))
            ContactsSortOrder.ByFunction -> sortByFunction(getAllProjectContactsWithProjectFunction(projectUid))
        }
    }

    override fun provideProjectRecentContactCards(projectUid: String): List<RecentContactCard> {
        return contactStorage.getRecentProjectContacts(projectUid).map { mapContactToRecentContactCard(it, projectUid) }
    }

    /**
     * Unlike the grouped lists, this returns one flat list with no headers, ordered by the two
     * comparators in turn, where the second only breaks ties left by the first.
     */
    override fun provideAllProjectContactsAsRecentContactCards(projectUid: String): List<RecentContactCard> {
        return getAllProjectContactsWithProjectFunction(projectUid)
            .sortedWith(
                compareBy<Contact>(
                    ContactRowsProviderImplProvideAllProjectContactsAsRecentContactCardsClosure,
                    ContactRowsProviderImplProvideAllProjectContactsAsRecentContactCardsClosure2
                )
            )
            .map { mapContactToRecentContactCard(it, projectUid) }
    }

    // Replaces each contact's function with the one it has in the given project
    private fun getAllProjectContactsWithProjectFunction(projectUid: String): List<Contact> {
        // copy returns a new Contact, so the instances held by storage keep their global function.
        return contactStorage.getAllProjectContacts(projectUid).map { it.copy(function = it.getFunctionInProject(projectUid)) }
    }

    private fun sortByName(contacts: List<Contact>): List<ContactRow> {
        // toSortedMap orders keys by String natural order, which compares code points, so "M" <
        // "Z" < "Ö" and an initial Ö comes after Z; flatMap then joins each group's
        // header-plus-rows list in that key order.
        return contacts.groupBy { initialLetterOfContact(it) }.toSortedMap().flatMap { (key, contacts) -> getContactRowsForSingleLetter(contacts, key) }
    }

    private fun sortByCompany(contacts: List<Contact>): List<ContactRow> {
        return contacts.groupBy { companyOfContact(it) }.toSortedMap().flatMap { (key, contacts) -> getContactRowsForSingleCompany(contacts, key) }
    }

    private fun sortByFunction(contacts: List<Contact>): List<ContactRow> {
        return contacts.groupBy { functionOfContact(it) }.toSortedMap().flatMap { (key, contacts) -> getContactRowsForSingleFunction(contacts, key) }
    }

    /**
     * Every null field becomes an empty string, so a card never holds null, and the function shown
     * is the contact's global one.
     */
    private fun mapContactToRecentContactCard(contact: Contact) = RecentContactCard(
        contactUid = contact.uid ?: "",
        firstName = contact.firstName ?: "",
        lastName = contact.lastName ?: "",
        function = contact.function ?: "",
        company = contact.company ?: ""
    )

    /**
     * The function comes from getFunctionInProject, not contact.function, so the card shows the
     * contact's role in this project.
     */
    private fun mapContactToRecentContactCard(contact: Contact, projectUid: String) = RecentContactCard(
        contactUid = contact.uid ?: "",
        firstName = contact.firstName ?: "",
        lastName = contact.lastName ?: "",
        function = contact.getFunctionInProject(projectUid),
        company = contact.company ?: ""
    )

    private fun initialLetterOfContact(contact: Contact): String {
        // For example, " müller " trims to "müller", takes 'm' and uppercases it to "M", so Müller
        // and Meier share one group; a null or blank last name yields no character and falls back
        // to emptyHeader.
        return contact.lastName?.trim()?.firstOrNull()?.uppercaseChar()?.toString()?.takeIf { it.isNotEmpty() } ?: emptyHeader
    }

    private fun companyOfContact(contact: Contact): String {
        // Because of trimming, " Acme" and "Acme" join the same group; a null, empty or blank
        // company falls back to emptyHeader.
        return contact.company?.trim()?.takeIf { it.isNotEmpty() } ?: emptyHeader
    }

    private fun functionOfContact(contact: Contact): String {
        return contact.function?.trim()?.takeIf { it.isNotEmpty() } ?: emptyHeader
    }

    private fun getContactRowsForSingleFunction(contacts: List<Contact>, function: String): List<ContactRow> {
        // Within a function group, contacts are ordered by company, then last name, then first
        // name, all lowercased so case does not change the order; a null selector sorts before any
        // string, so contacts with no company come first.
        val sortedContacts = contacts.sortedWith(
            compareBy<Contact> { it.company?.lowercase(Locale.getDefault()) }
                .thenBy { it.lastName?.lowercase(Locale.getDefault()) }
                .thenBy { it.firstName?.lowercase(Locale.getDefault()) }
        )
        return buildList {
            // The header holds the group key, which may be the emptyHeader text.
            add(ContactRowHeader(function))
            sortedContacts.forEach { contact ->
                add(ContactToDisplayedContactMapper.mapToDisplayedContact(contact, ContactsSortOrder.ByFunction))
            }
        }
    }

    private fun getContactRowsForSingleCompany(contacts: List<Contact>, company: String): List<ContactRow> {
        // Company is the same for the whole group, so only names set the order, with the same
        // null-first rule.
        val sortedContacts = contacts.sortedWith(
            compareBy<Contact> { it.lastName?.lowercase(Locale.getDefault()) }
                .thenBy { it.firstName?.lowercase(Locale.getDefault()) }
        )
        return buildList {
            add(ContactRowHeader(company))
            sortedContacts.forEach { contact ->
                add(ContactToDisplayedContactMapper.mapToDisplayedContact(contact, ContactsSortOrder.ByCompany))
            }
        }
    }

    private fun getContactRowsForSingleLetter(contacts: List<Contact>, initial: String): List<ContactRow> {
        val sortedContacts = contacts.sortedWith(
            compareBy<Contact>(
                ContactRowsProviderImplGetContactRowsForSingleLetterSortedContactsClosure,
                ContactRowsProviderImplGetContactRowsForSingleLetterSortedContactsClosure2,
                ContactRowsProviderImplGetContactRowsForSingleLetterSortedContactsClosure3
            )
        )
        return buildList {
            add(ContactRowHeader(initial))
            sortedContacts.forEach { contact ->
                add(ContactToDisplayedContactMapper.mapToDisplayedContact(contact, ContactsSortOrder.ByName))
            }
        }
    }

    /**
     * This is a getter, not a stored value, so each use reads the string resource again.
     */
    private val emptyHeader get() =  resources.getString(R.string.empty_contact_header)

}
