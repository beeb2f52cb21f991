/*
 * Definition row for the adapter, pairing a definition with its entry count.
 */
package ch.renlevio.jo.app.projectinfo

import ch.renlevio.jo.data.models.DefinitionModel

data class DefinitionListItemModel(val definitionModel: DefinitionModel, val entryCount: Int) : DefinitionMasterplanRow()
