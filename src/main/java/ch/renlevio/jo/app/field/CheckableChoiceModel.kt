/*
 * Pairs a ChoiceModel with a mutable checked flag for selection lists.
 */
package ch.renlevio.jo.app.field

import ch.renlevio.jo.data.models.ChoiceModel

data class CheckableChoiceModel(
    val choiceModel: ChoiceModel,
    var isChecked: Boolean,
)
