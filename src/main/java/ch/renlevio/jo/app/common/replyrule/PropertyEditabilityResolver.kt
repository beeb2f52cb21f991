/*
 * Answers, per property UID, whether it may be edited and which of its choices may be picked.
 */
package ch.renlevio.jo.app.common.replyrule

import ch.renlevio.jo.data.models.ChoiceModel

interface PropertyEditabilityResolver {

    fun isPropertyEditable(propertyUid: String): Boolean

    fun filterAllowedChoices(propertyUid: String, allChoices: List<ChoiceModel>): List<ChoiceModel>
}
