/*
 * Analytics event named AddAttachmentEvent with one string parameter, the attachment type, stored
 * under "AttachmentType". IMAGE and AUDIO are predefined values, but the constructor accepts any
 * string.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class AddAttachmentEvent(attachmentType: String) : AnalyticsEvent {

    override val name: String = "AddAttachmentEvent"

    override val params: Map<String, Any> = mapOf(
        ATTACHMENT_TYPE to attachmentType
    )

    companion object {
        const val ATTACHMENT_TYPE = "AttachmentType"
        const val IMAGE = "image"
        const val AUDIO = "voice"
    }
}
