/*
 * Checks that a contact has a uid and a project list where each project has a project uid; an
 * empty list passes, and any missing value throws IllegalStateException.
 */
package ch.renlevio.jo.device.network.api.validation

import ch.renlevio.jo.device.network.data.contact.Contact

class ContactValidator {
    fun validateContact(contact: Contact) {
        val uid = checkNotNull(contact.uid)

        checkNotNull(contact.projects).forEach {
            val projectUid = checkNotNull(it.projectUid)
            val external = it.external
        }
    }
}
