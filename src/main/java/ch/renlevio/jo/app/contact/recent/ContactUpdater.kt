/*
 * Declares recording when a contact was last opened, keyed by uid.
 */
package ch.renlevio.jo.app.contact.recent

interface ContactUpdater {
    fun updateLastOpenedTimestamp(contactUid: String)
}
