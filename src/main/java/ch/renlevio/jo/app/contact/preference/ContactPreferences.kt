/*
 * Declares stored contact settings: contacts directory visibility and the chosen sort order.
 */
package ch.renlevio.jo.app.contact.preference

import ch.renlevio.jo.app.contact.ContactsSortOrder

interface ContactPreferences {
    fun getDisplayContactsDirectory(): Boolean
    fun setDisplayContactsDirectory(displayContactsDirectory: Boolean)
    var sortOrder: ContactsSortOrder
}
