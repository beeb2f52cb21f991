/*
 * Forwards a definition row click to the activity's view-model delegate, reaching the activity
 * through the adapter factory's activity property.
 */
package ch.renlevio.jo.app.projectinfo

internal class ProjectInfoActivityListAdapterClosure2x1(private val adapterFactory: ProjectInfoActivityListAdapterClosure2) : (DefinitionListItemModel) -> Unit {

    override fun invoke(definition: DefinitionListItemModel) {
        adapterFactory.activity.projectInfoViewModel.definitionsViewModelDelegate.onDefinitionItemClicked(definition.definitionModel)
    }
}
