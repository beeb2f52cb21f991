/*
 * Declares contact persistence: saving, listing all or recent contacts globally or per project,
 * lookup by uid, and deletion, which may raise CouchbaseLiteException.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.device.network.data.contact.Contact

import com.couchbase.lite.CouchbaseLiteException

interface ContactStorage {
    fun saveContact(contact: Contact): Contact

    fun getAllContacts(): List<Contact>

    fun getRecentContacts(): List<Contact>

    fun getAllProjectContacts(projectUid: String): List<Contact>

    fun getRecentProjectContacts(projectUid: String): List<Contact>

    fun getContactByUid(contactUid: String): Contact?

    @Throws(CouchbaseLiteException::class)
    fun deleteContactByUid(contactUid: String)
}
