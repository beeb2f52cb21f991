/*
 * Keeps contact settings in a private SharedPreferences file. Reads fall back to defaults when no
 * value exists, and writes go through apply().
 */
package ch.renlevio.jo.app.contact.preference

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.app.contact.ContactsSortOrder
import ch.renlevio.jo.app.contact.ContactsSortOrder.ByFunction
import ch.renlevio.jo.app.contact.ContactsSortOrder.Companion.intToOrder

class ContactPreferencesImpl(applicationContext: Context) : ContactPreferences {

    private val contactPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(CONTACT_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Returns false until a value has been written, so the directory stays hidden by default.
     */
    override fun getDisplayContactsDirectory(): Boolean =
        contactPreferences.getBoolean(DISPLAY_CONTACTS_DIRECTORY, false)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after already sees the new value.
     */
    override fun setDisplayContactsDirectory(displayContactsDirectory: Boolean) =
        contactPreferences.edit()
            .putBoolean(DISPLAY_CONTACTS_DIRECTORY, displayContactsDirectory)
            .apply()

    override var sortOrder: ContactsSortOrder
        get() {
            // The order is stored as an Int, and when none exists ByFunction's number is used as
            // the fallback.
            val storedContactsSortOrder =
                contactPreferences.getInt(CONTACTS_SORT_ORDER, ByFunction.sortOrderAsInt)
            return intToOrder(storedContactsSortOrder)
        }
        set(orderToStore) = contactPreferences.edit()
            .putInt(CONTACTS_SORT_ORDER, orderToStore.sortOrderAsInt)
            .apply()

    companion object {
        // Renaming these keys leaves values already stored under the old names unread, so they
        // read back as defaults.
        private const val CONTACT_PREFERENCES_NAME = "ContactPreferences"
        private const val DISPLAY_CONTACTS_DIRECTORY = "DisplayContactsDirectory"
        private const val CONTACTS_SORT_ORDER = "ContactsSortOrder"
    }
}
