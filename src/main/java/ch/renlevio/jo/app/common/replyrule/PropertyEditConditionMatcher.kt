/*
 * Tests reply-rule conditions against an entry's backup data, where each property UID maps to a
 * JSON array of chosen choice UIDs. A list of conditions matches only when every condition is met,
 * so an empty list always matches.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.device.network.data.PropertyRule

import org.json.JSONObject

class PropertyEditConditionMatcher {

    fun matchesConditions(entryModel: EntryModel,
                          conditions: List<PropertyRule>): Boolean {
        return conditions.all { conditionIsMet(entryModel.backupData, it) }
    }

    fun matchesConditions(entryBackupData: JSONObject?,
                          conditions: List<PropertyRule>): Boolean {
        return conditions.all { conditionIsMet(entryBackupData, it) }
    }

    private fun conditionIsMet(entryData: JSONObject?,
                               condition: PropertyRule): Boolean {
        // Missing data, or a property with no array, leaves propertyChoices null and the condition
        // fails. Example: data {"p":["a","b"]} with a condition on p listing ["b","x"] is met at
        // "b".
        val propertyChoices = entryData?.optJSONArray(condition.propertyUid)
        // A condition with no choice UIDs is never met.
        val conditionChoices = condition.choiceUids
            ?: return false

        if (propertyChoices != null) {
            for (i in 0 until propertyChoices.length()) {
                val propertyChoice = propertyChoices.optString(i)
                if (conditionChoices.contains(propertyChoice))
                    return true
            }
        }
        return false
    }
}
