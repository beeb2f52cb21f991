/*
 * Turns a project's active masterplans into list rows, each with formatted file size, version,
 * title, subtitle, pin count and favorite flag. It then orders them favorites first and by title
 * within each group. A non-empty description becomes the title, with the file name as subtitle;
 * otherwise the file name is the title and no subtitle is shown.
 */
package ch.renlevio.jo.app.projectinfo

import ch.renlevio.jo.data.models.masterplan.ProjectMasterplanModel
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.MasterplanStorage

class MasterplansListItemStorageImpl(
    private val masterplanStorage: MasterplanStorage,
    private val fileSizeFormatter: FileSizeFormatter,
    private val entryPinStorage: EntryPinStorage
) : MasterplansListItemStorage {


    override fun loadMasterplanList(projectUid: String): List<MasterplanListItemModel> {
        // Pin counts are queried once per masterplan.
        return masterplanStorage.getActiveByProjectUid(projectUid).map {
            convertToListItem(it)
        }.sortedWith(
            compareByDescending<MasterplanListItemModel> { it.isFavorite }.thenBy { it.title }
        )

    }

    private fun convertToListItem(
        projectMasterplanModel: ProjectMasterplanModel
    ): MasterplanListItemModel {

        return MasterplanListItemModel(
            projectMasterplanModel.masterplan.id,
            fileSizeFormatter.formatSize(
                projectMasterplanModel.masterplan.file.size
            ),
            projectMasterplanModel.masterplan.file.version,
            getTitle(projectMasterplanModel),
            getSubtitle(projectMasterplanModel),
            entryPinStorage.countByMasterplanUid(
                projectMasterplanModel.masterplan.id.toString()
            ),
            projectMasterplanModel.isFavorite

        )
    }


    private fun getTitle(
        projectMasterplanModel: ProjectMasterplanModel
    ): String {
        return projectMasterplanModel.masterplan.description?.let {
            // A description of only spaces passes this check and trims to an empty title.
            if (it.isNotEmpty()) {
                return it.trim()
            } else {
                return projectMasterplanModel.masterplan.file.name ?: ""
            }
        } ?: run {

            // A missing file name gives an empty title rather than null.
            return projectMasterplanModel.masterplan.file.name ?: ""
        }
    }

    private fun getSubtitle(
        projectMasterplanModel: ProjectMasterplanModel
    ): String? {

        projectMasterplanModel.masterplan.description?.let {
            if (it.isNotEmpty()) {
                return projectMasterplanModel.masterplan.file.name?.trim()
            } else {
                return null
            }
        } ?: run {
            return null
        }
    }
}
