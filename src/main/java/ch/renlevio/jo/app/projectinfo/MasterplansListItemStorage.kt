/*
 * Contract for loading a project's masterplan list rows by project UID.
 */
package ch.renlevio.jo.app.projectinfo

interface MasterplansListItemStorage {
    fun loadMasterplanList(projectUid: String): List<MasterplanListItemModel>
}
