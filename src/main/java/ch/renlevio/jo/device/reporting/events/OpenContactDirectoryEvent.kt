/*
 * Analytics event OpenContactDirectory with the directory kind under "contact_directory". The
 * underscore in the key is allowed because the reporter checks only event names.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class OpenContactDirectoryEvent(contactDirectory: String) : AnalyticsEvent {

    override val name = "OpenContactDirectory"

    override val params: Map<String, Any> = mapOf(
        CONTACT_DIRECTORY to contactDirectory
    )

    companion object {
        const val CONTACT_DIRECTORY = "contact_directory"
        const val GENERAL = "general"
        const val PROJECT = "project"
    }
}
