/*
 * Lets every non-contractor session upload attachments. For a contractor it loads the reply rules
 * for the entry's definition, keeps those whose conditions match the entry's backup data, and
 * allows upload if any of them permits attachments.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation

class AttachmentRuleResolverImpl(
    private val replyRuleStorage: ReplyRuleStorage,
    private val userSessionInformation: UserSessionInformation,
    private val propertyEditConditionMatcher: PropertyEditConditionMatcher
) : AttachmentRuleResolver {

    override fun canUploadAttachments(entryModel: EntryModel): Boolean {
        return if (userSessionInformation.isContractor)
            canContractorUploadAttachments(entryModel)
        else true
    }

    /**
     * No stored rules for the definition, or none that match, gives false.
     */
    private fun canContractorUploadAttachments(entryModel: EntryModel): Boolean =
        replyRuleStorage.getByDefinitionUid(entryModel.definitionUid)
            .filter { propertyEditConditionMatcher.matchesConditions(entryModel, it.conditions) }
            .any { it.attachmentsAllowed }
}
