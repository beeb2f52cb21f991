/*
 * Judges contractor editability against the property UIDs and rules fixed at construction.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.ReplyRuleModel

import org.json.JSONObject

class EntryEditabilityResolverImpl(
    private val propertyUids: Set<String>,
    private val rules: List<ReplyRuleModel>,
    private val propertyEditConditionMatcher: PropertyEditConditionMatcher
) : EntryEditabilityResolver {

    override fun isEntryEditableByContractor(entryBackupData: JSONObject): Boolean {
        // True once some rule whose conditions match the data allows modifying any listed
        // property; an empty rule list or property set gives false, and the sequence stops at the
        // first hit.
        return rules.asSequence()
            .filter { propertyEditConditionMatcher.matchesConditions(entryBackupData, it.conditions) }
            .any { rule ->
                rule.allowedModifications.any {
                    it.propertyUid in propertyUids
                }
            }
    }
}
