/*
 * Groups the entry with its definition, project and property so one result can fill an entry
 * screen's header.
 */
package ch.renlevio.jo.app.field

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.models.PropertyModel

data class EntryDataResult(
    val entryModel: EntryModel,
    val definitionModel: DefinitionModel,
    val projectModel: ProjectModel,
    val propertyModel: PropertyModel
)
