/*
 * Pairs a definition uid with a filter type as a value-equal key.
 */
package ch.renlevio.jo.device.legacy.helpers

import ch.renlevio.jo.data.models.FilterType

data class FilterMapperKey(
    val definitionUid: String,
    val filterType: FilterType
)
