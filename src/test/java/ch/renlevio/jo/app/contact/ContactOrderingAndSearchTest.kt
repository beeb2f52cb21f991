/*
 * Tests how ContactRowsProviderImpl groups and sorts contacts into header and contact rows, and
 * how ContactsSearchHandlerImpl matches a query, both running against an in-memory ContactStorage
 * that holds five fixed contacts. Robolectric supplies real string resources. Each result is
 * flattened by describe() into a list of strings, so every expectation is a plain list. The title
 * of the empty-group header is read from resources, so its place in the sorted output is worked
 * out in the test rather than written in.
 */
package ch.renlevio.jo.app.contact

import android.app.Application
import ch.renlevio.jo.R
import ch.renlevio.jo.app.contact.preference.ContactPreferences
import ch.renlevio.jo.app.contact.search.ContactsSearchHandlerImpl
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.network.data.contact.Contact
import ch.renlevio.jo.device.network.data.contact.ContactProject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactOrderingAndSearchTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    /**
     * Title that the provider and the search use for a group whose key is blank; compared below
     * with "A" to place its group.
     */
    private val empty = resources.getString(R.string.empty_contact_header)

    private fun contact(
        uid: String, first: String, last: String, company: String = "", function: String = "",
        city: String = "", projects: List<ContactProject> = emptyList()
    ) = Contact(
        null, uid, 0L, "", first, last, "", "", "", "$uid@example.com", company, "", "", "", city, "", "", function, projects
    )

    private val site = ContactProject("p1", "Bridge Olten", "Site manager", false, "", "", "Olten")

    /**
     * Each contact covers an edge case. c1 and c2 differ only in the case of their last name. c3
     * has a company of one space. c4 has a blank last name. c3 and c5 are the only contacts on
     * project p1.
     */
    private val contacts = listOf(
        contact("c1", "Zoe", "adams", company = "Beta AG", function = "Architect"),
        contact("c2", "anna", "Adams", company = "Alpha GmbH", function = "Architect"),
        contact("c3", "Bob", "Brown", company = " ", function = "Electrician", projects = listOf(site)),
        contact("c4", "Carl", "  ", company = "Alpha GmbH", function = "", city = "Bern"),
        contact("c5", "Dora", "Adams", company = "Alpha GmbH", function = "Architect", projects = listOf(site))
    )

    /**
     * Recent contacts are the first two. Project contacts are those with a project whose uid
     * matches. Saving returns its argument and deleting does nothing.
     */
    private val storage = object : ContactStorage {
        override fun saveContact(contact: Contact) = contact
        override fun getAllContacts() = contacts
        override fun getRecentContacts() = contacts.take(2)
        override fun getAllProjectContacts(projectUid: String) = contacts.filter { c -> c.projects.any { it.projectUid == projectUid } }
        override fun getRecentProjectContacts(projectUid: String) = getAllProjectContacts(projectUid)
        override fun getContactByUid(contactUid: String) = contacts.firstOrNull { it.uid == contactUid }
        override fun deleteContactByUid(contactUid: String) = Unit
    }

    /**
     * Headers become "#" plus their title and contacts become their uid, so "#A", "c2" reads as an
     * A header followed by contact c2.
     */
    private fun List<ContactRow>.describe() = map {
        when (it) {
            is ContactRowHeader -> "#${it.title}"
            is DisplayedContact -> it.contactUid
        }
    }

    @Test
    fun byNameGroupsByInitialOfLastNameThenSortsIgnoringCase() {
        val rows = ContactRowsProviderImpl(storage, resources).provideContactRows(ContactsSortOrder.ByName)

        // Under "A", adams and Adams count as equal, so first names decide without regard to case:
        // anna (c2) < Dora (c5) < Zoe (c1).
        val expected = mutableListOf("#A", "c2", "c5", "c1", "#B", "c3")
        // c4 has a blank last name, so it goes under the empty header. That group is inserted at
        // index 0 if its title sorts before "A", otherwise at index 6, the end.
        expected.addAll(if (empty < "A") 0 else expected.size, listOf("#$empty", "c4"))
        assertEquals(expected, rows.describe())
    }

    @Test
    fun byCompanyAndByFunctionGroupOnTrimmedValuesWithEmptyHeaderForBlank() {
        val provider = ContactRowsProviderImpl(storage, resources)

        val byCompany = provider.provideContactRows(ContactsSortOrder.ByCompany).describe()
        // Within Alpha GmbH, c4's blank last name sorts before "Adams", and anna (c2) comes before
        // Dora (c5); c3's company " " trims to blank.
        assertEquals(listOf("#Alpha GmbH", "c4", "c2", "c5"), byCompany.take(4))
        assertTrue(byCompany.containsAll(listOf("#Beta AG", "#$empty")))
        // c3 is the only contact with a blank company, so it directly follows the empty header.
        assertEquals("c3", byCompany[byCompany.indexOf("#$empty") + 1])

        // within a function: by company, then last and first name
        val byFunction = provider.provideContactRows(ContactsSortOrder.ByFunction).describe()
        // c2 and c5 (Alpha GmbH) come before c1 (Beta AG); within Alpha GmbH, anna comes before
        // Dora.
        assertEquals(listOf("#Architect", "c2", "c5", "c1"), byFunction.take(4))
        assertEquals("c4", byFunction[byFunction.indexOf("#$empty") + 1])
    }

    @Test
    fun projectContactsAreGroupedByTheirFunctionInThatProject() {
        // The group key is the function inside project p1 ("Site manager"), not the contacts' own
        // functions, Electrician and Architect; c3 comes before c5 because its blank company sorts
        // before "Alpha GmbH".
        val rows = ContactRowsProviderImpl(storage, resources).provideProjectContactRows("p1", ContactsSortOrder.ByFunction)

        assertEquals(listOf("#Site manager", "c3", "c5"), rows.describe())
    }

    @Test
    fun searchMatchesAnyFieldIgnoringCaseInTheGivenContactOrder() = runBlocking {
        val preferences = object : ContactPreferences {
            override fun getDisplayContactsDirectory() = true
            override fun setDisplayContactsDirectory(displayContactsDirectory: Boolean) = Unit
            override var sortOrder: ContactsSortOrder = ContactsSortOrder.ByName
        }
        val search = ContactsSearchHandlerImpl(storage, preferences, resources)
        // The uids are given in reverse storage order, and results keep this order, so c5 is
        // expected before c4.
        search.loadSearchSuggestions(listOf("c5", "c4", "c3", "c2", "c1"))

        // The query is matched without regard to case against Alpha GmbH, which is the company of
        // c5, c4 and c2, listed in the order loaded above.
        assertEquals(listOf("c5", "c4", "c2"), search.getContactsForSearch("ALPHA").describe())
        assertEquals(listOf("c4"), search.getContactsForSearch("bern").describe())
        // Only c3 and c5 are on the Olten project; they keep the loaded order, c5 first.
        assertEquals("project names are searchable", listOf("c5", "c3"), search.getContactsForSearch("olten").describe())
        // An empty query returns no rows rather than all contacts.
        assertEquals(emptyList<String>(), search.getContactsForSearch("").describe())
        assertEquals(emptyList<String>(), search.getContactsForSearch("nobody").describe())
    }
}
