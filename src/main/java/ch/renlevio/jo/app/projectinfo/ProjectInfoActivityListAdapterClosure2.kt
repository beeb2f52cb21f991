/*
 * Builds the project info list adapter on demand. It sends masterplan clicks and favorite toggles
 * back to the activity and its view model, keyed by the masterplan id as a string.
 */
package ch.renlevio.jo.app.projectinfo

class ProjectInfoActivityListAdapterClosure2(val activity: ProjectInfoActivity) :
    () -> DefinitionMasterplanAdapter {

    override fun invoke(): DefinitionMasterplanAdapter {
        // Each invocation constructs a new adapter instance.
        return DefinitionMasterplanAdapter(
            resources = activity.resources,
            definitionClickListener = ProjectInfoActivityListAdapterClosure2x1(this),
            masterplanClickListener = { item ->
                activity.onMasterplanItemClicked(item.id.toString())
            },
            toggleMasterplanFavoriteStatus = { item ->
                activity.projectInfoViewModel.toggleMasterplanFavoriteStatus(item.id.toString())
            },
            alwaysShowDefinitionsHeader = true,
        )
    }
}
