/*
 * Holds one company row's title and value as a DetailInfoRow.
 */
package ch.renlevio.jo.app.contact.details

data class ContactCompanyInfo(
        val contactInfoTitle: String,
        val contactInfoValue: String
): DetailInfoRow()
