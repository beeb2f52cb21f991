/*
 * Supplies the sort dialog's labels and which one is checked, for a definition and its sortable
 * properties.
 */
package ch.renlevio.jo.device.entries.sort

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.LwPropertyModel

interface SortOptionsProvider {
    fun getItemsForSortDialog(
        definition: DefinitionModel,
        properties: List<LwPropertyModel>
    ): List<String>

    fun getIndexOfCheckedItem(
        definition: DefinitionModel,
        properties: List<LwPropertyModel>
    ): Int
}
