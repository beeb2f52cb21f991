/*
 * Bundles a contact's names and role with its personal, company and project rows and its contact
 * data.
 */
package ch.renlevio.jo.app.contact.details

data class ContactDetails(
        val initials: String,
        val firstName: String,
        val lastName: String,
        val function: String,
        val companyName: String,
        val contactInformation: List<ContactPersonalInfo>,
        val companyInformation: List<ContactCompanyInfo>,
        val projectInformation: List<ContactProjectInfo>,
        val contactData: ContactData
) {
    /**
     * Joins with one space, so an empty first or last name leaves a leading or trailing space.
     */
    fun getFullName() = "$firstName $lastName"
}
