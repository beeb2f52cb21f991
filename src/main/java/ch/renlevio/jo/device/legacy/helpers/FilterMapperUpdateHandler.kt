/*
 * Starts and ends filter mapper change listening per definition and filter type; only starting
 * suspends.
 */
package ch.renlevio.jo.device.legacy.helpers

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterType

interface FilterMapperUpdateHandler {
    suspend fun startChangeListener(definition: DefinitionModel, filterType: FilterType)

    fun endChangeListener(definitionUid: String, filterType: FilterType)
}
