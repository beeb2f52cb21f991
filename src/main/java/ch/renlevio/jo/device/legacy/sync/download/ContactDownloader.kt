/*
 * Copies the server's contacts into local storage. It fetches the online list, deletes local
 * contacts that the online list lacks, and then saves every online contact. Each saved contact
 * keeps the lastOpenedTimestamp of its local copy. Any exception is caught and reported, so
 * callers never see one.
 */
package ch.renlevio.jo.device.legacy.sync.download

import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider
import ch.renlevio.jo.device.network.data.contact.Contact

import com.couchbase.lite.CouchbaseLiteException

class ContactDownloader(private val mobileApiProvider: MobileApiProvider,
                        private val contactStorage: ContactStorage,
                        private val errorReporter: ErrorReporter) {
    fun downloadContacts() {
        try {
            // If the provider returns no API, nothing is fetched, deleted or saved.
            mobileApiProvider.provideMobileApi()?.let { api ->
                val onlineContacts = api.getContacts()
                val localContacts = contactStorage.getAllContacts()

                deleteNoLongerExistingContacts(localContacts, onlineContacts)

                onlineContacts.forEach { onlineContact ->
                    saveContactLocally(localContacts, onlineContact)
                }
            }
        } catch (e: Exception) {
            errorReporter.reportError(e, this::class.java.name, "Contacts not downloaded")
        }
    }

    private fun saveContactLocally(localContacts: List<Contact>, onlineContact: Contact) {
        // The online contact is saved as received, except for lastOpenedTimestamp. That value is
        // taken from the local contact with the same uid, so overwriting the contact does not lose
        // it.
        localContacts.firstOrNull { it.uid == onlineContact.uid }?.let { localContact ->
            onlineContact.lastOpenedTimestamp = localContact.lastOpenedTimestamp
        }
        contactStorage.saveContact(onlineContact)
    }

    @Throws(CouchbaseLiteException::class)
    private fun deleteNoLongerExistingContacts(localContacts: List<Contact>, onlineContacts: List<Contact>) {
        // contains uses Contact's equals. A local copy that differs from its online counterpart is
        // therefore deleted here and then written back by the save loop. A local contact without a
        // uid throws, which skips all remaining deletes and saves and ends at the outer catch.
        localContacts.filterNot { onlineContacts.contains(it) }.forEach { localContact ->
            localContact.uid?.also { uid ->
                contactStorage.deleteContactByUid(uid)
            } ?: throw IllegalArgumentException("Cannot delete contact without uid.")
        }
    }
}
