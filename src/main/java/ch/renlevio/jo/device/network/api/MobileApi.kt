/*
 * Declares fetches that return lists of property metadata and of contacts.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.data.contact.Contact
import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData

interface MobileApi {

    fun getPropertyMetaData(): List<PropertyMetaData>

    fun getContacts(): List<Contact>
}
