package ch.renlevio.jo.app.projectinfo

class ProjectInfoActivityListAdapterClosure2(val activity: ProjectInfoActivity) :
    () -> DefinitionMasterplanAdapter {

    override fun invoke(): DefinitionMasterplanAdapter {
        return DefinitionMasterplanAdapter(
            resources = activity.resources,
            definitionListItemClickHandler = ProjectInfoActivityListAdapterClosure2x1(this),
            masterplanClickHandler = { item ->
                activity.onMasterplanItemClicked(item.id.toString())
            },
            masterplanFavoriteToggleHandler = { item ->
                activity.projectInfoViewModel.toggleMasterplanFavoriteStatus(item.id.toString())
            },
            showMasterplanEntryCount = true,
        )
    }
}
