package ch.renlevio.jo.app.projectinfo

/**
 * Model is to be displayed as part of the flat list of [DefinitionMasterplanRow] items.
 */
data class MasterplanListItemModel(
        val id: Long,
        val fileSize: String,
        val version: Int,
        val title: String,
        val subtitle: String?,
        val pinCount: Int,
        val isFavorite: Boolean
) : DefinitionMasterplanRow()
