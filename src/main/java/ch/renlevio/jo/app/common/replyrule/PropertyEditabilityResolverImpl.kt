/*
 * Answers editability questions for one entry and applies reply rules only when the session is a
 * contractor; other sessions may edit every property and pick every choice. For a contractor, each
 * call loads the rules for the entry's definition from storage again and keeps those whose
 * conditions match the entry's backup data.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.ReplyRuleModel
import ch.renlevio.jo.data.storages.ReplyRuleStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation

class PropertyEditabilityResolverImpl(
    private val ruleStorage: ReplyRuleStorage,
    private val entryModel: EntryModel,
    private val userSessionInformation: UserSessionInformation,
    private val conditionMatcher: PropertyEditConditionMatcher
) : PropertyEditabilityResolver {

    override fun isPropertyEditable(propertyUid: String): Boolean {
        return if (userSessionInformation.isContractor) {
            isPropertyEditableByContractor(propertyUid)
        } else true
    }

    /**
     * If there are choices defined (i.e. the property is a choice) and the user role is Contractor,
     * only those the contractor is allowed to choose from are returned.
     * In all other cases all [allChoices] are returned.
     */
    override fun filterAllowedChoices(propertyUid: String, allChoices: List<ChoiceModel>): List<ChoiceModel> {
        return if (userSessionInformation.isContractor) {
            filterAllowedChoicesForContractor(propertyUid, allChoices)
        } else allChoices
    }

    private fun filterAllowedChoicesForContractor(propertyUid: String, allChoices: List<ChoiceModel>): List<ChoiceModel> {
        // For a contractor the list is always filtered, so a property that has no permitted choice
        // UIDs in any matching rule yields an empty list.
        val allowedChoiceUidsForContractor = getAllowedChoiceUidsForContractor(propertyUid)
        return allChoices.filter { it.uid in allowedChoiceUidsForContractor }
    }

    /**
     * Unions the choice UIDs of every matching rule's modifications for this property, skipping
     * null lists. Example: matching rules that allow p with [a] and with [b, c] give {a, b, c}, so
     * choices [a, b, d] filter to [a, b].
     */
    private fun getAllowedChoiceUidsForContractor(propertyUid: String): MutableSet<String> =
        ruleStorage
            .getByDefinitionUid(entryModel.definitionUid)
            .filter { conditionMatcher.matchesConditions(entryModel, it.conditions) }
            .flatMap { it.allowedModifications }
            .filter { it.propertyUid == propertyUid }
            .flatMap { it.choiceUids.orEmpty() }
            .toMutableSet()

    /**
     * Editable once any rule both matches the entry and lists the property among its allowed
     * modifications; with no rules for the definition the result is false.
     */
    private fun isPropertyEditableByContractor(propertyUid: String) = ruleStorage
        .getByDefinitionUid(entryModel.definitionUid).any { doesRuleAllowEdit(it, propertyUid) }

    private fun doesRuleAllowEdit(
        rule: ReplyRuleModel,
        propertyUid: String
    ) = conditionMatcher.matchesConditions(entryModel, rule.conditions)
        && editOfPropertyAllowedByRule(rule, propertyUid)

    private fun editOfPropertyAllowedByRule(
        rule: ReplyRuleModel,
        propertyUid: String
    ) = rule.allowedModifications.any { it.propertyUid == propertyUid }
}
