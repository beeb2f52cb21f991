/*
 * Loads a contact from ContactStorage and turns it into the ContactDetails model the details
 * screen shows. Both public methods fetch the contact, pick the function text and pass both to one
 * shared builder. That builder fills each section with its own helper: personal rows, company
 * rows, per-project rows and the raw ContactData used for call, SMS and email actions. Labels come
 * from string resources, and language, country and contact type go through the mapper. Personal
 * and company rows with an empty value are dropped.
 */
package ch.renlevio.jo.app.contact.details

import android.content.res.Resources
import ch.renlevio.jo.R
import ch.renlevio.jo.data.storages.ContactStorage
import ch.renlevio.jo.device.network.data.contact.Contact

class ContactDetailsProviderImpl(
    private val contactStorage: ContactStorage,
    private val resources: Resources,
    private val contactValueToDisplayedValueMapper: ContactValueToDisplayedValueMapper,
) : ContactDetailsProvider {

    override fun getContactDetails(contactUid: String): ContactDetails {
        // A missing contact is an error here, not an empty result; the exception reaches whoever
        // called the provider.
        val contact =
            contactStorage.getContactByUid(contactUid) ?: throw IllegalStateException("Contact not found.")
        // Without a project, the contact's general function is shown, or blank when it is unset.
        return getContactDetailsWithFunction(contact, contact.function ?: "")
    }

    override fun getContactDetailsForProject(contactUid: String, projectUid: String): ContactDetails {
        val contact =
            contactStorage.getContactByUid(contactUid) ?: throw IllegalStateException("Contact not found.")
        // With a project, the function comes from that project's entry for this contact instead of
        // the general field.
        return getContactDetailsWithFunction(contact, contact.getFunctionInProject(projectUid))
    }

    /**
     * The first argument is the initials: the uppercased first letter of each name, e.g. "anna"
     * and "muller" give "AM". A missing name adds nothing, so only a last name "Keller" gives "K".
     */
    private fun getContactDetailsWithFunction(contact: Contact, function: String): ContactDetails = ContactDetails(
        "${contact.firstName?.firstOrNull()?.uppercaseChar() ?: ""}${contact.lastName?.firstOrNull()?.uppercaseChar() ?: ""}",
        contact.firstName ?: "",
        contact.lastName ?: "",
        function,
        contact.company ?: "",
        getPersonalDetails(contact),
        getCompanyDetails(contact),
        getProjectDetails(contact),
        getContactData(contact)
    )

    /**
     * Rows with an empty value are filtered out, so absent data shows no row. Fax has no
     * ContactOption, unlike office phone, mobile and email.
     */
    private fun getPersonalDetails(contact: Contact) = listOf(
        ContactPersonalInfo(
            resources.getString(R.string.contact_office_phone),
            contact.phoneNumber ?: "",
            ContactOption.Phone
        ),
        ContactPersonalInfo(
            resources.getString(R.string.contact_mobile),
            contact.mobileNumber ?: "",
            ContactOption.Mobile
        ),
        ContactPersonalInfo(resources.getString(R.string.contact_fax), contact.fax ?: ""),
        ContactPersonalInfo(
            resources.getString(R.string.contact_email),
            contact.email ?: "",
            ContactOption.Email
        ),
        ContactPersonalInfo(
            resources.getString(R.string.contact_language),
            contactValueToDisplayedValueMapper.mapLanguage(contact.language ?: "")
        ),
    ).filter { it.contactInfoValue.isNotEmpty() }

    private fun getCompanyDetails(contact: Contact): List<ContactCompanyInfo> {
        // The country is mapped before filtering, so whether the row stays depends on the mapped
        // text being non-empty.
        val country = contactValueToDisplayedValueMapper.mapCountry(contact.country ?: "")
        return listOf(
            ContactCompanyInfo(resources.getString(R.string.contact_company), contact.company ?: ""),
            ContactCompanyInfo(resources.getString(R.string.contact_department), contact.department ?: ""),
            ContactCompanyInfo(resources.getString(R.string.contact_street), contact.street ?: ""),
            ContactCompanyInfo(resources.getString(R.string.contact_post_code), contact.zip ?: ""),
            ContactCompanyInfo(resources.getString(R.string.contact_town), contact.city ?: ""),
            ContactCompanyInfo(resources.getString(R.string.contact_country), country),
        ).filter { it.contactInfoValue.isNotEmpty() }
    }

    /**
     * Project rows are not filtered: one row per project, with missing fields as empty strings.
     */
    private fun getProjectDetails(contact: Contact) = contact.projects.map {
        ContactProjectInfo(
            it.projectName ?: "",
            it.street ?: "",
            it.zip ?: "",
            it.city ?: "",
            contactValueToDisplayedValueMapper.mapContactType(it.external),
            it.function ?: ""
        )
    }

    /**
     * Raw values, unfiltered and unlabelled; the view model checks each for emptiness before
     * offering call, SMS or email.
     */
    private fun getContactData(contact: Contact) =
        ContactData(
            contact.mobileNumber ?: "",
            contact.phoneNumber ?: "",
            contact.email ?: ""
        )
}
