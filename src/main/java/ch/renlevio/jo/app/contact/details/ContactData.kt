/*
 * Groups a contact's mobile number, phone number and email address as strings.
 */
package ch.renlevio.jo.app.contact.details

data class ContactData(
    val mobile: String,
    val phone: String,
    val email: String
)
