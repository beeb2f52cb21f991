/*
 * Supplies a contact's ContactDetails, either general or scoped to one project.
 */
package ch.renlevio.jo.app.contact.details

interface ContactDetailsProvider {

    fun getContactDetails(contactUid: String): ContactDetails

    fun getContactDetailsForProject(contactUid: String, projectUid: String): ContactDetails
}
