/*
 * Declares project masterplan storage: syncing items into a project, pruning ones outside a valid
 * list, lookups, saving and favorite toggling.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.data.models.masterplan.MasterplanItem
import ch.renlevio.jo.data.models.masterplan.ProjectMasterplanModel

interface MasterplanStorage {
    fun hasMasterplans(projectUid: String): Boolean

    fun createOrUpdateMasterplan(projectUid: String, masterplanItem: MasterplanItem)

    /**
     * Valid masterplans are given as Long ids here, while stored models are looked up by String
     * uids.
     */
    fun cleanObsoleteMasterplans(projectUid: String, validMasterplanUids: List<Long>)

    fun getByUid(uid: String): ProjectMasterplanModel?

    fun getActiveByProjectUid(projectUid: String): List<ProjectMasterplanModel>

    fun saveModel(model: ProjectMasterplanModel): ProjectMasterplanModel

    fun getAll(): List<ProjectMasterplanModel>

    /**
     * Takes the whole model rather than a uid.
     */
    fun toggleFavoriteStatus(model: ProjectMasterplanModel)
}
