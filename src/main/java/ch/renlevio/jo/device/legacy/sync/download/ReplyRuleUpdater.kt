/*
 * Replaces all stored reply rules with a freshly downloaded list, converting each network rule
 * into a storage model.
 */
package ch.renlevio.jo.device.legacy.sync.download

import ch.renlevio.jo.data.models.ReplyRuleModel
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.network.data.ReplyRule

class ReplyRuleUpdater(private val replyRuleStorage: ReplyRuleStorage) {

    fun addOrUpdateReplyRules(replyRules: List<ReplyRule>) {
        // Deleting first means rules absent from the new list vanish. An empty list leaves storage
        // empty, and a failure while saving leaves only the rules saved so far.
        replyRuleStorage.deleteAll()
        saveRules(replyRules)
    }

    private fun saveRules(replyRules: List<ReplyRule>) {
        replyRules.forEach {
            val model = createNewReplyRuleModel(it)
            replyRuleStorage.saveModel(model)
        }
    }

    private fun createNewReplyRuleModel(replyRule: ReplyRule): ReplyRuleModel {
        // Null attachment flags become false, null condition or property lists become empty lists,
        // and the first two arguments are passed as null.
        return ReplyRuleModel(
            null,
            null,
            replyRule.getRequiredDefinitionUid(),
            replyRule.attachmentsAllowed ?: false,
            replyRule.conditions ?: listOf(),
            replyRule.modifyProperties ?: listOf()
        )
    }
}
