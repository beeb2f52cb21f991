/*
 * Pairs one property model with its string values; equality compares both fields.
 */
package ch.renlevio.jo.app.filter

import ch.renlevio.jo.data.models.PropertyModel

data class FilterListItemModel(
    val property: PropertyModel,
    val values: List<String>
)
