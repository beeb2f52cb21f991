/*
 * Bundles the project, definition, filter, property and choice models for a filter into one
 * immutable value with generated equality and copy.
 */
package ch.renlevio.jo.app.filter

import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.models.PropertyModel

data class BaseFilterResults(
    val projectModel: ProjectModel,
    val definitionModel: DefinitionModel,
    val filterModel: FilterModel,
    val propertyModel: PropertyModel,
    val choiceModels: List<ChoiceModel>
)
