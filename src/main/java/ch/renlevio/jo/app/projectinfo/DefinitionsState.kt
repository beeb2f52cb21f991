/*
 * Definitions load result: either a list of definition rows, or Empty, which carries no data.
 */
package ch.renlevio.jo.app.projectinfo

sealed class DefinitionsState {
    data class DataAvailable(val data: List<DefinitionListItemModel>) : DefinitionsState()
    object Empty : DefinitionsState()
}
