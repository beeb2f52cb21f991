/*
 * A title and value row in the personal section; contactOption is null by default.
 */
package ch.renlevio.jo.app.contact.details

data class ContactPersonalInfo(
    val contactInfoTitle: String,
    val contactInfoValue: String,
    val contactOption: ContactOption? = null
) : DetailInfoRow()
