package ch.renlevio.jo.app.projects

/**
 * List screen states: loading, empty with an optional contractor message, or rows to show.
 */
sealed class ProjectListState {
    object Loading : ProjectListState()
    data class Empty(val showContractorMessage: Boolean) : ProjectListState()
    data class DataAvailable(val data: List<ProjectListItemModel>) : ProjectListState()
}
