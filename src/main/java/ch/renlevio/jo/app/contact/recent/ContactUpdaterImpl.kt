/*
 * Stamps a stored contact with the current time and saves it back.
 */
package ch.renlevio.jo.app.contact.recent

import ch.renlevio.jo.data.storages.ContactStorage

class ContactUpdaterImpl(private val contactStorage: ContactStorage) : ContactUpdater {

    override fun updateLastOpenedTimestamp(contactUid: String) {
        // An unknown uid yields null, so nothing is stamped or saved.
        val synchronizedContact = contactStorage.getContactByUid(contactUid)
        synchronizedContact?.lastOpenedTimestamp = System.currentTimeMillis()
        synchronizedContact?.let { contactStorage.saveContact(it) }
    }

}
