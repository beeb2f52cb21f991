/*
 * Checks Contact.getFunctionInProject: a project entry with a non-empty function wins. An empty
 * project function, or a project not linked to the contact, falls back to the contact's general
 * function.
 */
package ch.renlevio.jo.device.network.data.contact

import org.junit.Assert.assertEquals
import org.junit.Test

class ContactTest {

    /**
     * The general function is the argument just before the project list; the other fields are
     * fixed values not under test.
     */
    private fun contact(function: String, vararg projects: ContactProject) = Contact(
        null, "c1", 0L, "", "Anna", "Muster", "", "", "", "", "Bau AG", "", "", "", "", "", "", function, projects.toList()
    )

    private fun project(uid: String, function: String) = ContactProject(uid, "Project $uid", function, false, "", "", "")

    @Test
    fun functionInProjectPrefersTheProjectFunctionAndFallsBackToTheGeneralOne() {
        val contact = contact("Architect", project("p1", "Site manager"), project("p2", ""))

        assertEquals("Site manager", contact.getFunctionInProject("p1"))
        assertEquals("Architect", contact.getFunctionInProject("p2"))
        assertEquals("Architect", contact.getFunctionInProject("p3"))
    }
}
