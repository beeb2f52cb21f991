/*
 * Stores plans as Couchbase Lite documents and finds them through one view. Before a save,
 * populateEntity fixes the uid and document id, and populatePropertyMap writes the fields plus a
 * docType tag. Reading goes back through convertFromDocument. The mapper indexes each tagged plan
 * under a plan-uid key and a definition-uid key, and the two lookups query those keys with reduce
 * switched off.
 */
package ch.renlevio.jo.data.storages.couch

import ch.renlevio.jo.app.plan.Plan
import ch.renlevio.jo.data.storages.PlanStorage
import ch.renlevio.jo.device.legacy.helpers.CountReducer
import com.couchbase.lite.Document
import com.couchbase.lite.Emitter
import com.couchbase.lite.Query
import java.util.UUID

class CouchPlanStorage(couchDatabase: CouchDatabase) : CouchStorageLegacy<Plan>(couchDatabase), PlanStorage {

    override fun createViews() {
        // The view is rebuilt only when VIEW_REVISION changes, so it has to be raised whenever the
        // emitted keys change.
        getDatabase().getView(PLAN_VIEW_NAME)
                .setMapReduce({ map, emitter -> executeMapper(map, emitter) }, CountReducer(), VIEW_REVISION)
    }

    override fun getDocumentId(entityModel: Plan?): String? {
        return entityModel?.documentId
    }

    override fun getViewName(): String {
        return PLAN_VIEW_NAME
    }

    override fun convertFromDocument(document: Document?): Plan {
        // Every text field falls back to an empty string when it is absent or not a String, so any
        // document converts without throwing.
        return Plan(
            documentId = document?.id,
            uid = document?.properties?.get(FIELD_UID) as? String ?: "",
            definitionUid = document?.properties?.get(FIELD_DEFINITION_UID) as? String ?: "",
            name = document?.properties?.get(FIELD_NAME) as? String ?: "",
            filePath = document?.properties?.get(FIELD_FILE_PATH) as? String ?: ""
        )
    }

    override fun getDocumentIdByUid(uid: String?): String {
        return ENTITY_PLAN + uid
    }

    override fun populateEntity(entityModel: Plan?) {
        // A uid is generated only when none is set; for example, uid "p1" gives document id
        // "planp1", which stays stable across saves.
        if (entityModel?.uid == null) entityModel?.uid = UUID.randomUUID().toString()
        entityModel?.documentId = getDocumentIdByUid(entityModel?.uid)
    }

    override fun populatePropertyMap(entityModel: Plan?, propContent: MutableMap<String, Any?>?, vararg saveParams: Any?) {
        // This tag is written even for a null entity, and isPlanDocument accepts only documents
        // carrying it.
        propContent?.put("docType", ENTITY_PLAN)
        entityModel?.also {
            propContent?.put(FIELD_UID, entityModel.uid)
            propContent?.put(FIELD_DEFINITION_UID, entityModel.definitionUid)
            propContent?.put(FIELD_NAME, entityModel.name)
            propContent?.put(FIELD_FILE_PATH, entityModel.filePath)
        }
    }

    override fun getPlanByUid(planUid: String): Plan? {
        val resultingPlans = getAllByQueryAndFilter(getPlanByUidQuery(planUid))

        // No rows gives null through firstOrNull. More than one row for the uid throws
        // IllegalStateException instead of returning an arbitrary plan.
        if (resultingPlans.size > 1) {
            throw IllegalStateException("Found more than one plan with the same uid.")
        }

        return resultingPlans.firstOrNull()
    }

    override fun getPlansByDefinitionUid(definitionUid: String): List<Plan> {
        return getAllByQueryAndFilter(getPlansByDefinitionUidQuery(definitionUid))
    }

    override fun savePlan(plan: Plan): Plan {
        return convertFromDocument(save(plan))
    }

    private fun getPlanByUidQuery(planUid: String?): Query {
        val query = getDatabase().getView(PLAN_VIEW_NAME).createQuery()
        // Equal start and end keys select this uid's rows; for example, uid "p1" gives
        // "plan-uid-p1". The prefix keeps them apart from definition rows.
        query.setStartKey(PLAN_UID_KEY_PREFIX + planUid)
        query.setEndKey(PLAN_UID_KEY_PREFIX + planUid)
        query.prefixMatchLevel = 1
        // Without this, CountReducer would return one count row instead of the plan rows.
        query.setMapOnly(true)
        return query
    }

    private fun getPlansByDefinitionUidQuery(definitionUid: String?): Query {
        val query = getDatabase().getView(PLAN_VIEW_NAME).createQuery()
        query.setStartKey(DEFINITION_UID_KEY_PREFIX + definitionUid)
        // The same key-range approach applies to definitions, but any number of plans may share
        // one definition uid.
        query.setEndKey(DEFINITION_UID_KEY_PREFIX + definitionUid)
        query.prefixMatchLevel = 1
        query.setMapOnly(true)
        return query
    }

    private fun executeMapper(document: Map<String, Any>, emitter: Emitter) {
        if (isPlanDocument(document)) {
            // Index each plan both by its own uid and by its definition uid
            emitter.emit(PLAN_UID_KEY_PREFIX + document[FIELD_UID], null)
            // One uid row per plan supports getPlanByUid, while definition rows group many plans
            // under one key.
            emitter.emit(DEFINITION_UID_KEY_PREFIX + document[FIELD_DEFINITION_UID], null)
        }
    }

    private fun isPlanDocument(document: Map<String, Any>): Boolean {
        return document.containsKey("docType") && ENTITY_PLAN == document["docType"]
    }

    companion object {
        const val ENTITY_PLAN = "plan"
        const val FIELD_UID = "uid"
        const val FIELD_DEFINITION_UID = "definitionUid"
        const val FIELD_NAME = "name"
        const val FIELD_FILE_PATH = "filePath"

        const val PLAN_VIEW_NAME = "plan_view"
        const val VIEW_REVISION = "1"

        const val PLAN_UID_KEY_PREFIX = "plan-uid-"
        const val DEFINITION_UID_KEY_PREFIX = "definition-uid-"
    }
}
