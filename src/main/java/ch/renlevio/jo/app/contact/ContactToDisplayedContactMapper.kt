/*
 * Turns a Contact into the DisplayedContact a row shows, picking the title and the two info lines
 * from the active ContactsSortOrder. mapToDisplayedContact serves the sorted list and
 * mapToDisplayedContactForSearch serves search results, and both hand off through a when
 * expression to a private builder per order. A missing uid, company or function becomes an empty
 * string. A search by name reuses the list layout unchanged.
 */
package ch.renlevio.jo.app.contact

import ch.renlevio.jo.device.network.data.contact.Contact

object ContactToDisplayedContactMapper {

    /**
     * The when is an expression over an enum, so adding a ContactsSortOrder entry will not compile
     * until a branch is added here.
     */
    fun mapToDisplayedContact(contact: Contact, sortOrder: ContactsSortOrder): DisplayedContact {
        return when (sortOrder) {
            ContactsSortOrder.ByCompany -> {
                getDisplayedContactForSortByCompany(contact)
            }
            ContactsSortOrder.ByFunction -> {
                getDisplayedContactForSortByFunction(contact)
            }
            ContactsSortOrder.ByName -> {
                getDisplayedContactForSortByName(contact)
            }
        }
    }

    /**
     * Only the ByFunction branch reads placeholderForEmpty, which becomes the title when the
     * function is null or empty.
     */
    fun mapToDisplayedContactForSearch(contact: Contact, sortOrder: ContactsSortOrder,
            placeholderForEmpty: String): DisplayedContact {
        return when (sortOrder) {
            ContactsSortOrder.ByCompany -> {
                getDisplayedContactForSearchForSortByCompany(contact)
            }
            ContactsSortOrder.ByFunction -> {
                getDisplayedContactForSearchForSortByFunction(contact, placeholderForEmpty)
            }
            ContactsSortOrder.ByName -> {
                getDisplayedContactForSearchForSortByName(contact)
            }
        }
    }

    // Sort by company (mainLine: Full name, line1: Function)
    private fun getDisplayedContactForSortByCompany(contact: Contact): DisplayedContact {
        // The company and function list layouts leave contactInfo2 null, while the name and search
        // builders always fill it with a string.
        return DisplayedContact(
            contactUid = contact.uid ?: "",
            title = contact.fullName,
            contactInfo1 = contact.function ?: "",
            contactInfo2 = null)
    }

    // Sort by function (mainLine: Company, line1: Full name)
    private fun getDisplayedContactForSortByFunction(contact: Contact): DisplayedContact {
        // An absent company yields an empty title rather than null.
        return DisplayedContact(
            contactUid = contact.uid ?: "",
            title = contact.company ?: "",
            contactInfo1 = contact.fullName,
            contactInfo2 = null)
    }

    // Sort by name (mainLine: fullName, line1: function or company, line2: company if a function is set)
    private fun getDisplayedContactForSortByName(contact: Contact): DisplayedContact {
        val contactInfo = getContactInfoForContact(contact)

        return DisplayedContact(
            contactUid = contact.uid ?: "",
            title = contact.fullName,
            contactInfo1 = contactInfo.first ?: "",
            contactInfo2 = contactInfo.second ?: "")
    }

    // Search sorted by company (mainLine: Company, line1: Full name, line2: Function)
    private fun getDisplayedContactForSearchForSortByCompany(contact: Contact): DisplayedContact {
        // Unlike the company list layout, a search puts the company first and adds the function as
        // a second info line.
        return DisplayedContact(
                contactUid = contact.uid ?: "",
                title = contact.company ?: "",
                contactInfo1 = contact.fullName,
                contactInfo2 = contact.function ?: "")
    }

    // Sort with company function (mainLine: function, line1: Full name, line2: Company)
    private fun getDisplayedContactForSearchForSortByFunction(contact: Contact, placeHolder: String): DisplayedContact {
        return DisplayedContact(
                contactUid = contact.uid ?: "",
                title = getNonEmptyFunction(contact.function, placeHolder),
                contactInfo1 = contact.fullName,
                contactInfo2 = contact.company ?: "")
    }

    /**
     * The else branch can return function as a non-null String because isNullOrEmpty tells the
     * compiler it is not null there. For example, a null or empty function with placeHolder "n/a"
     * gives "n/a", and "Engineer" gives "Engineer".
     */
    private fun getNonEmptyFunction(function: String?, placeHolder: String): String {
        return if (function.isNullOrEmpty()) {
            placeHolder
        }
        else {
            function
        }
    }

    // Sort by name (mainLine: fullName, line1: function or company, line2: company if a function is set)
    private fun getDisplayedContactForSearchForSortByName(contact: Contact): DisplayedContact {
        return getDisplayedContactForSortByName(contact)
    }

    /**
     * Without a function the company moves up to line one and line two is empty. For example,
     * function "Architect" with company "C" gives ("Architect", "C"), and an empty function gives
     * ("C", ""). A null company is still returned as null, and getDisplayedContactForSortByName
     * turns it into "".
     */
    private fun getContactInfoForContact(contact: Contact): Pair<String?, String?> {
        return if (contact.function.isNullOrEmpty()) {
            Pair(contact.company, "")
        }
        else {
            Pair(contact.function, contact.company)
        }
    }

}
