/*
 * Gives a sort key for a contact: its first name lowercased in the default locale, e.g. "Anna"
 * becomes "anna", or null without one.
 */
package ch.renlevio.jo.app.contact

import ch.renlevio.jo.device.network.data.contact.Contact
import java.util.Locale

internal object ContactRowsProviderImplGetContactRowsForSingleLetterSortedContactsClosure2 : Function1<Contact, Comparable<*>?> {

    override fun invoke(contact: Contact): Comparable<*>? {
        return contact.firstName?.lowercase(Locale.getDefault())
    }

}
