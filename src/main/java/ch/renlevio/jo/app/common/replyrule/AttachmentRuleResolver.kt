/*
 * Decides whether attachments may be uploaded for a given entry.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.EntryModel

interface AttachmentRuleResolver {

    fun canUploadAttachments(entryModel: EntryModel): Boolean

}
