/*
 * Analytics event SortContacts recording which contact sort order was chosen. The
 * ContactsSortOrder value is translated into a fixed tracking string when the event is constructed
 * and stored under the "property" key.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.app.contact.ContactsSortOrder
import ch.renlevio.jo.device.reporting.AnalyticsEvent

class SortContactsEvent(sortOrder: ContactsSortOrder) : AnalyticsEvent {

    override val name = "SortContacts"

    override val params: Map<String, Any> = mapOf(
        PROPERTY to getTrackingValueForSortOrder(sortOrder)
    )

    /**
     * This is an exhaustive when with no else, so adding a ContactsSortOrder value stops
     * compilation until the new value gets a tracking string here.
     */
    private fun getTrackingValueForSortOrder(sortOrder: ContactsSortOrder): String {
        return when(sortOrder) {
            ContactsSortOrder.ByCompany -> COMPANY_NAME
            ContactsSortOrder.ByFunction -> FUNCTION
            ContactsSortOrder.ByName -> NAME
        }
    }

    companion object {
        const val PROPERTY = "property"
        const val COMPANY_NAME = "company name"
        const val FUNCTION = "function"
        const val NAME = "first- last name"
    }
}
