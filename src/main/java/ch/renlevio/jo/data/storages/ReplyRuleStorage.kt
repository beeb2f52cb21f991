/*
 * Declares reply rule storage with lookups by uid or definition, saving, and removal of every
 * rule.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.data.models.ReplyRuleModel

interface ReplyRuleStorage {
    fun getByUid(uid: String): ReplyRuleModel?

    fun getByDefinitionUid(definitionUid: String): List<ReplyRuleModel>

    fun saveModel(model: ReplyRuleModel): ReplyRuleModel

    fun deleteAll()
}
