/*
 * Stores project masterplans as Couchbase Lite documents, turning each ProjectMasterplanModel into
 * a property map with its MasterplanItem serialized to JSON by Gson, and turning documents back
 * into models. One map/reduce view emits a single key per masterplan document. Masterplans not
 * marked Inactive are keyed by their project, and inactive ones all share one key, so project
 * queries only return masterplans that are not inactive. populateEntity and populatePropertyMap
 * supply the document id and stored fields for the inherited save. Deleting obsolete masterplans
 * reports Couchbase failures instead of throwing.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.data.models.masterplan.MasterplanItem
import ch.renlevio.jo.data.models.masterplan.MasterplanStatus
import ch.renlevio.jo.data.models.masterplan.ProjectMasterplanModel
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Mapper
import com.couchbase.lite.Query
import com.google.gson.Gson

class CouchMasterplanStorage(couchDatabase: CouchDatabase,
                             private val gson: Gson,
                             private val errorReporter: ErrorReporter)
    : CouchStorageLegacy<ProjectMasterplanModel>(couchDatabase), MasterplanStorage {

    override fun getViewName() = VIEW_NAME

    override fun createViews() {
        val mapper = Mapper { document, emitter ->
            executeMapper(document, emitter)
        }
        // The version string must change whenever the mapper logic changes, or Couchbase Lite
        // keeps serving the old index. The reducer only runs for queries with isMapOnly set to
        // false.
        database.getView(VIEW_NAME).setMapReduce(mapper, CountReducer(), VIEW_REVISION)
    }

    override fun getDocumentId(entityModel: ProjectMasterplanModel?): String? {
        return entityModel?.documentId
    }

    override fun convertFromDocument(document: Document?): ProjectMasterplanModel {
        val id = document?.id
        val properties = document?.properties
        // A missing project uid becomes an empty string rather than null.
        val projectUid = properties?.get(FIELD_PROJECT_UID) as? String ?: ""
        // A missing uid stays null here, and uid.toString() below then yields the text "null".
        val uid = properties?.get(FIELD_UID)
        val data = properties?.get(FIELD_DATA) as? String
        val isFavorite = properties?.get(FIELD_IS_FAVORITE) as? Boolean ?: false
        val masterplanItem = gson.fromJson(data, MasterplanItem::class.java)
        val status = properties?.get(FIELD_STATUS) as? String
        return ProjectMasterplanModel(
                id, uid.toString(), masterplanItem, projectUid, isFavorite,
                status?.let { MasterplanStatus.valueOf(it) } ?: MasterplanStatus.Active)
    }

    /**
     * For uid "42" the id is "masterplan42", so saving and deleting address the same document.
     */
    override fun getDocumentIdByUid(uid: String?) = "$ENTITY_MASTERPLAN$uid"

    override fun populateEntity(entityModel: ProjectMasterplanModel?) {
        // Builds the id from the item's own id, the same value createOrUpdateMasterplan stores as
        // uid.
        entityModel?.apply { documentId = getDocumentIdByUid(masterplan?.id.toString()) }
    }

    override fun populatePropertyMap(entityModel: ProjectMasterplanModel?,
                                     propContent: MutableMap<String, Any?>?,
                                     vararg saveParams: Any?) {
        // This docType marker is what isMasterplanDocument checks, so documents saved without it
        // never reach the view.
        propContent?.put("docType", ENTITY_MASTERPLAN)
        entityModel?.apply {
            propContent?.put(FIELD_PROJECT_UID, projectUid)
            propContent?.put(FIELD_UID, masterplan.id)
            propContent?.put(FIELD_DATA, gson.toJson(masterplan))
            propContent?.put(FIELD_IS_FAVORITE, isFavorite)
            propContent?.put(FIELD_STATUS, status)
        }
    }

    /**
     * Returns a model re-read from the saved document, not the instance passed in.
     */
    override fun saveModel(model: ProjectMasterplanModel) = convertFromDocument(super.save(model))

    override fun createOrUpdateMasterplan(projectUid: String, masterplanItem: MasterplanItem) {
        // Reusing the stored model keeps its document id and favorite flag. A new model starts
        // unfavorited.
        val masterplanModel = getByUid("${masterplanItem.id}") ?: ProjectMasterplanModel(null,
                "${masterplanItem.id}", masterplanItem, projectUid, false,
                masterplanItem.status ?: MasterplanStatus.Active
        )
        masterplanModel.masterplan = masterplanItem
        masterplanModel.projectUid = projectUid
        masterplanModel.status = masterplanItem.status ?: MasterplanStatus.Active
        save(masterplanModel)
    }

    override fun getActiveByProjectUid(projectUid: String): List<ProjectMasterplanModel> {
        val query = database.getView(VIEW_NAME).createQuery()
        setupByProjectQuery(projectUid, query)
        return getAllByQueryAndFilter(query)
    }

    private fun setupByProjectQuery(projectUid: String, query: Query) {
        // Using the same start and end key restricts the query to the one key emitted for this
        // project, e.g. "project-uid-7".
        val key = "$PROJECT_UID_KEY_PREFIX$projectUid"
        query.startKey = key
        query.endKey = key
        // Map-only so each row is one masterplan document rather than a reduced value.
        query.isMapOnly = true
    }

    override fun getAll(): List<ProjectMasterplanModel> {
        val query = database.getView(VIEW_NAME).createQuery()
        query.isMapOnly = true
        return getAllByQueryAndFilter(query)
    }

    override fun hasMasterplans(projectUid: String) = getMasterplanCount(projectUid) > 0

    private fun getMasterplanCount(projectUid: String): Int {
        val query = database.getView(VIEW_NAME).createQuery()
        setupByProjectQuery(projectUid, query)
        // Turns the reducer on so the query yields a count instead of rows.
        query.isMapOnly = false
        return getCountByQuery(query)
    }

    override fun toggleFavoriteStatus(model: ProjectMasterplanModel) {
        model.isFavorite = !model.isFavorite
        save(model)
    }

    companion object {
        const val FIELD_PROJECT_UID = "project_uid"
        const val FIELD_UID = "uid"
        const val FIELD_DATA = "data"
        const val FIELD_IS_FAVORITE = "is_favorite"
        const val FIELD_STATUS = "status"

        const val VIEW_NAME = "masterplans"
        const val VIEW_REVISION = "3"

        const val PROJECT_UID_KEY_PREFIX = "project-uid-"
        const val INACTIVE_MASTERPLAN_KEY = "inactive"

        const val ENTITY_MASTERPLAN = "masterplan"
    }

    // Active masterplans are keyed by project, inactive ones share a single key
    private fun executeMapper(document: MutableMap<String, Any?>, emitter: Emitter) {
        if (isMasterplanDocument(document)) {
            // Any status other than the string "Inactive", including a missing one, keys the
            // document under its project.
            if (document[FIELD_STATUS] as? String != MasterplanStatus.Inactive.toString())
                emitter.emit("${PROJECT_UID_KEY_PREFIX}${document[FIELD_PROJECT_UID]}", null)
            else emitter.emit(INACTIVE_MASTERPLAN_KEY, null)
        }
    }

    private fun isMasterplanDocument(document: MutableMap<String, Any?>): Boolean {
        return document.containsKey("docType") && document["docType"] == ENTITY_MASTERPLAN
    }

    override fun cleanObsoleteMasterplans(projectUid: String, validMasterplanUids: List<Long>) {
        val outdatedMasterplans = getActiveByProjectUid(projectUid).let { list ->
            mutableListOf<ProjectMasterplanModel>().apply {
                // Only masterplans that are not inactive are checked. With valid ids [1, 2] and
                // stored ids 1, 3, only the model with id 3 is deleted.
                list.forEach { model -> if (!validMasterplanUids.contains(model.masterplan.id)) add(model) }
            }
        }
        outdatedMasterplans.forEach { deleteModel(it) }
    }

    private fun deleteModel(model: ProjectMasterplanModel) {
        try {
            // The document id is rebuilt from model.uid, so a model whose uid differs from its
            // masterplan id would address a different document.
            database.getDocument(getDocumentIdByUid(model.uid)).delete()
        } catch (e: CouchbaseLiteException) {
            // Each failing deletion is reported on its own, and cleanObsoleteMasterplans goes on
            // with the remaining models.
            reportFailure(e, model)
        }
    }

    private fun reportFailure(exception: CouchbaseLiteException, model: ProjectMasterplanModel) {
        errorReporter.reportError(exception, CouchMasterplanStorage::class.java.simpleName,
                "Unable to delete obsolete masterplan ${model.uid}")
    }
}
