/*
 * Row data for one contact; a null second info line hides that field.
 */
package ch.renlevio.jo.app.contact

data class DisplayedContact(
    val contactUid: String,
    val title: String,
    val contactInfo1: String,
    val contactInfo2: String?
) : ContactRow()
