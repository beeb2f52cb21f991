/*
 * Exercises the project, contact and map storages of the CouchDatabase singleton inside the
 * Robolectric application context. setUp initialises the singleton with a context and server,
 * fetches it, and scopes it to a user and host before any storage is touched. tearDown closes the
 * manager after each test. The tests save models and then check sort order, reduce counts,
 * key-range lookups, live-query notifications, deletes and bulk updates.
 */
package ch.renlevio.jo.data.storages.couch

import android.app.Application
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.device.network.data.contact.Contact
import ch.renlevio.jo.device.network.data.contact.ContactProject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The app's Couchbase Lite storages on the real CBL 1.4.1 and its Android stand-in over sqlite-jdbc. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouchDatabaseTest {

    private lateinit var couchDatabase: CouchDatabase

    @Before
    fun setUp() {
        // getInstance hands back the instance set up by init, so init has to run first.
        CouchDatabase.init(AppCouchDatabaseContext(RuntimeEnvironment.getApplication(), "https://journal.example"))
        couchDatabase = CouchDatabase.getInstance()
        couchDatabase.setUserAndHost("anna.muster", "https://journal.example")
    }

    @After
    fun tearDown() {
        couchDatabase.manager.close()
    }

    @Test
    fun projectsAreListedByNameInUnicodeOrderAndCountedByTheReduce() {
        val projects = couchDatabase.couchProjectStorage
        listOf("p1" to "Bau Nord", "p2" to "Ärztehaus", "p3" to "zentrum", "p4" to "Alpha")
            .forEach { (uid, name) -> projects.save(project(uid, name)) }

        // Ärztehaus sorts between Alpha and Bau Nord, and lowercase zentrum sorts last. Plain
        // code-point order would put Ä (U+00C4) after every ASCII letter, so this list shows a
        // Unicode collation. The count of 4 comes from the view's reduce.
        assertEquals(listOf("Alpha", "Ärztehaus", "Bau Nord", "zentrum"), projects.all.map { it.name })
        assertEquals(4, projects.allCount)

        // Saving p3 again replaces its name instead of adding a fifth project. With p1 deleted,
        // three names and a count of 3 remain.
        projects.save(project("p3", "Anbau"))
        projects.delete("p1")

        assertEquals(listOf("Alpha", "Anbau", "Ärztehaus"), projects.all.map { it.name })
        assertEquals(3, projects.allCount)
    }

    @Test
    fun liveProjectQueryDeliversTheListAgainAfterAChange() {
        val projects = couchDatabase.couchProjectStorage
        projects.save(project("p1", "Bau"))
        // The queue hands each delivered list from the listener's thread to the test thread. poll
        // returns null after 20 seconds, which makes the assertEquals fail.
        val updates = LinkedBlockingQueue<List<String>>()
        val query = projects.allDataQuery
        query.addChangeListener(object : DataListQuery.ChangeListener<DataListQuery.ChangeEvent<ProjectModel>> {
            override fun onChange(change: DataListQuery.ChangeEvent<ProjectModel>) {
                // Only Values events are recorded; any other kind of change event is ignored.
                if (change is DataListQuery.ChangeEvent.Values) updates.add(change.data.map { it.name })
            }
        })
        query.start()
        try {
            assertEquals(listOf("Bau"), updates.poll(20, TimeUnit.SECONDS))

            projects.save(project("p2", "Alpha"))

            // The second delivery holds the whole sorted list again, not just the new project.
            assertEquals(listOf("Alpha", "Bau"), updates.poll(20, TimeUnit.SECONDS))
        } finally {
            // Stopping in finally halts the live query even when an assertion has failed.
            query.stop()
        }
    }

    @Test
    fun contactsAreFoundByKeyRangesAndRecentOnesComeNewestFirst() {
        val contacts = couchDatabase.contactStorage
        contacts.saveContact(contact("c1", lastOpened = 0L, projectUid = "site"))
        contacts.saveContact(contact("c2", lastOpened = 1_000L, projectUid = "site"))
        contacts.saveContact(contact("c3", lastOpened = 30_000L, projectUid = "office"))
        contacts.saveContact(contact("c4", lastOpened = 200L, projectUid = "site"))

        // Recent contacts come newest first by lastOpened: c3 (30000), then c2 (1000), then c4
        // (200). c1 has a timestamp of 0 and is left out.
        assertEquals(listOf("c3", "c2", "c4"), contacts.getRecentContacts().map { it.uid })
        // The recent list for one project keeps the same order but drops c3, which belongs to
        // office.
        assertEquals(listOf("c2", "c4"), contacts.getRecentProjectContacts("site").map { it.uid })
        // All contacts of site, including c1 with timestamp 0, are compared as a set because the
        // order is not asserted here.
        assertEquals(setOf("c1", "c2", "c4"), contacts.getAllProjectContacts("site").map { it.uid }.toSet())
        // The full contact list comes back in uid order, regardless of lastOpened.
        assertEquals(listOf("c1", "c2", "c3", "c4"), contacts.getAllContacts().map { it.uid })
        assertEquals("Muster c3", contacts.getContactByUid("c3")?.lastName)

        contacts.deleteContactByUid("c3")

        // After the delete, c3 no longer appears among the recent contacts.
        assertEquals(listOf("c2", "c4"), contacts.getRecentContacts().map { it.uid })
    }

    @Test
    fun mapsOfOneDefinitionAreFoundByTheirKeyAndDisabledTogether() {
        val maps = couchDatabase.couchMapStorage
        listOf("m1" to "d1", "m2" to "d2", "m3" to "d1").forEach { (uid, definitionUid) ->
            maps.save(MapModel().apply {
                this.uid = uid
                this.definitionUid = definitionUid
                isActive = true
            })
        }

        // Disabling by definition clears isActive on every map of d1 and leaves d2's map active.
        // An unknown definition gives an empty result.
        maps.disableByDefinitionUid("d1")

        val d1Maps = maps.getByDefinitionUid("d1")
        assertEquals(setOf("m1", "m3"), d1Maps.map { it.uid }.toSet())
        assertTrue(d1Maps.none { it.isActive })
        assertTrue(maps.getByDefinitionUid("d2").single().isActive)
        assertFalse(maps.getByDefinitionUid("d3").any())
    }

    private fun project(uid: String, name: String) = ProjectModel().apply {
        this.uid = uid
        this.name = name
    }

    /**
     * Only the uid, the timestamp and one project vary. The last name includes the uid so that a
     * lookup by uid can be checked against it.
     */
    private fun contact(uid: String, lastOpened: Long, projectUid: String) = Contact(
        documentId = null, uid = uid, lastOpenedTimestamp = lastOpened, salutation = "", firstName = "Anna",
        lastName = "Muster $uid", phoneNumber = "", mobileNumber = "", fax = "", email = "", company = "",
        department = "", street = "", zip = "", city = "", country = "", language = "de", function = "",
        projects = listOf(ContactProject(projectUid, "Projekt $projectUid", "", false, "", "", ""))
    )
}
