/*
 * A project row in the adapter's last section; all six fields are plain Strings.
 */
package ch.renlevio.jo.app.contact.details

data class ContactProjectInfo(
    val projectName: String,
    val streetName: String,
    val zipCode: String,
    val city: String,
    val contactType: String,
    val function: String
) : DetailInfoRow()
